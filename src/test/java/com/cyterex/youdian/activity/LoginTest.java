/*
 * Exercises LoginActivity against TestApp's server. login fills both fields, taps the button and
 * returns the newest toast; loginOpensMain is shared with other tests and expects MainActivity to
 * start. The tests cover a good login that leaves the phone in AppSession's user, a password with
 * URL-special characters, and the order of the local checks, a wrong password and a missing
 * network.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.AppSession;

/** Login: the input checks, a wrong password, and a right one that stores the user and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Only the local checks show their toast at once. For server answers the returned text can
	 * still be an older toast, so callers wait on the toast instead.
	 */
	static String login(LoginActivity activity, String phone, String password) {
		((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
		((EditText) activity.findViewById(R.id.et_password)).setText(password);
		activity.findViewById(R.id.btn_login).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void rightPasswordStoresUserAndOpensMain() {
		TestApp.server().addUser("13800000002", "123456");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(activity, "13800000002", "123456");
		// peek leaves the intent in place so that the getNextStartedActivity call below can read
		// it; a get inside the wait would use it up.
		TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The user AppSession stores after the login carries the phone that was typed.
		assertEquals("13800000002", AppSession.getInstance(activity).getUser().getPhone());
	}

	/** Logs in through the login screen and sees it open the main screen. */
	static void loginOpensMain(String phone, String password) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login(activity, phone, password);
		TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void passwordWithSpecialCharacters() {
		TestApp.server().addUser("13800000012", "a&b+c%1 #");
		loginOpensMain("13800000012", "a&b+c%1 #");
	}

	@Test
	public void checksAndWrongPassword() {
		TestApp.server().addUser("13800000003", "123456");
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each of these three messages is shown at once without a server round trip, so they are
		// checked without waiting. The empty phone is checked before the password, and a
		// seven-digit number fails the format check.
		assertEquals("请输入您的手机号码", login(activity, "", "123456"));
		assertEquals("请输入密码", login(activity, "13800000003", ""));
		assertEquals("手机号码格式错误", login(activity, "1380000", "123456"));
		login(activity, "13800000003", "654321");
		TestApp.waitFor(() -> "用户名或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		// With the default network marked inactive, the screen shows the no-network message at
		// once instead of logging in.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
		assertEquals("当前网络不可用，请检查您的网络设置", login(activity, "13800000003", "123456"));
	}
}
