/*
 * Drives ForgetPasswordActivity under Robolectric against the server from TestApp. open builds the
 * screen with a phone passed in the intent, and click taps a view and returns the newest toast so
 * a check can compare the message it raised. The tests cover three cases: the full reset flow, a
 * reset to a password with URL-special characters that is then proven by logging in, and the order
 * of the empty-field checks followed by a phone the server does not know.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgotten password: a code by SMS, then code and new password; the empty-field checks; an unknown phone. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

	/**
	 * The phone arrives under LoginActivity.PHONE_KEY, the same key the login screen uses. setup()
	 * takes the activity through create, start and resume before it is returned.
	 */
	static ForgetPasswordActivity open(String phone) {
		TestApp.server();
		Intent intent = new Intent().putExtra(LoginActivity.PHONE_KEY, phone);
		return Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
	}

	/**
	 * Returns the newest toast text. If this click shows no toast, that text may be left over from
	 * an earlier one, so callers compare it only where a new message is expected.
	 */
	static String click(ForgetPasswordActivity activity, int id) {
		activity.findViewById(id).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void codeThenNewPassword() {
		TestApp.server().addUser("13800000006", "123456");
		ForgetPasswordActivity activity = open("13800000006");
		Button getCode = activity.findViewById(R.id.btn_getverifycode);
		getCode.performClick();
		// The button reading 60s shows that the code request came back and the countdown began.
		// Waiting on it keeps the checks below from running before the answer.
		TestApp.waitFor(() -> "60s".contentEquals(getCode.getText()));
		assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
		// While the countdown runs, the button and the phone field are both disabled, so the
		// number cannot change once a code was sent.
		assertFalse(getCode.isEnabled());
		assertFalse(activity.findViewById(R.id.edit_findpwd_phone).isEnabled());
		// The server's last code is wrapped in an SMS body and delivered by RegisterTest.sms. The
		// next check shows the screen took the code out of the message and put it into the code
		// field.
		String code = TestApp.server().lastCode("13800000006");
		RegisterTest.sms(activity, "【友电】您的验证码是" + code + "，请勿泄露。");
		assertEquals(code, ((EditText) activity.findViewById(R.id.edit_verifycode)).getText().toString());
		((EditText) activity.findViewById(R.id.edit_newpassword)).setText("654321");
		click(activity, R.id.btn_commit);
		// Success closes the screen, so the test waits for isFinishing before reading the toast.
		TestApp.waitFor(activity::isFinishing);
		assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newPasswordWithSpecialCharacters() {
		TestApp.server().addUser("13800000013", "123456");
		ForgetPasswordActivity activity = open("13800000013");
		activity.findViewById(R.id.btn_getverifycode).performClick();
		// Polls until the server has issued a code, since here no countdown text is waited on.
		TestApp.waitFor(() -> TestApp.server().lastCode("13800000013") != null);
		((EditText) activity.findViewById(R.id.edit_verifycode)).setText(TestApp.server().lastCode("13800000013"));
		((EditText) activity.findViewById(R.id.edit_newpassword)).setText("a&b+c%1 #");
		click(activity, R.id.btn_commit);
		TestApp.waitFor(activity::isFinishing);
		// Logging in with the new password proves it reached the server unchanged, including the
		// &, +, % and space characters.
		LoginTest.loginOpensMain("13800000013", "a&b+c%1 #");
	}

	@Test
	public void checksAndUnknownPhone() {
		// An empty phone lets each check fire in turn. For commit, the phone is checked first,
		// then the code, then the new password.
		ForgetPasswordActivity activity = open("");
		assertEquals("请输入手机号码", click(activity, R.id.btn_getverifycode));
		assertEquals("请输入手机号码", click(activity, R.id.btn_commit));
		((EditText) activity.findViewById(R.id.edit_findpwd_phone)).setText("13899999999");
		assertEquals("请输入手机验证码", click(activity, R.id.btn_commit));
		((EditText) activity.findViewById(R.id.edit_verifycode)).setText("123456");
		assertEquals("请输入新密码", click(activity, R.id.btn_commit));
		// A phone with no user gets the server's not-found message, and the button is enabled
		// again so another try is possible.
		click(activity, R.id.btn_getverifycode);
		TestApp.waitFor(() -> "手机号码对应的用户找不到".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(activity.findViewById(R.id.btn_getverifycode).isEnabled());
	}
}
