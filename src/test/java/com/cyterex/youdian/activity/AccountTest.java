/*
 * Drives the account screens against the test server: profile display, renaming, password change,
 * avatar pick, crop and upload, a failed upload, and logout. Other test classes reuse the helpers
 * next and submit. next takes the intent the screen last started, asserts its target class and
 * builds that activity. submit taps the header's right button and waits until the screen finishes.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.boti.ResetPwActivity;
import com.cyterex.youdian.activity.boti.ResetUserNameActivity;
import com.cyterex.youdian.bean.User;
import com.cyterex.youdian.gallery.CropImageActivity;
import com.cyterex.youdian.view.HeaderLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.api.AppSession;

/** My account: profile, avatar (gallery → crop → upload), name, password, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * getNextStartedActivity removes the intent from the shadow's queue, so each started screen
	 * can be taken only once.
	 */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void submit(Activity activity) {
		((HeaderLayout) activity.findViewById(R.id.common_actionbar)).getRightImageButton().performClick();
		// The screen finishes only after handling the server's reply, and waitFor fails after its
		// timeout.
		TestApp.waitFor(activity::isFinishing);
	}

	@Test
	public void profileNameAndPassword() {
		User user = TestApp.loginAs("13800000007");
		// The account name is set locally and saved back so the screen shows it, while the
		// nickname stays unset and the placeholder text appears.
		user.setAccountName("xiaoming");
		AppSession.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveUser(user);
		ActivityController<UserAccountActivity> controller = Robolectric.buildActivity(UserAccountActivity.class).setup();
		UserAccountActivity activity = controller.get();
		assertEquals("xiaoming", ((TextView) activity.findViewById(R.id.user_account)).getText().toString());
		assertEquals("您未设置昵称", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());

		activity.findViewById(R.id.rlt_reset_name).performClick();
		ResetUserNameActivity rename = next(activity, ResetUserNameActivity.class);
		((EditText) rename.findViewById(R.id.reset_username)).setText("小明");
		submit(rename);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		// Pausing and resuming makes the screen read the renamed user again.
		controller.pause().resume();
		assertEquals("小明", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());

		String token = user.getToken();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.get().findViewById(R.id.tab_me).performClick();
		User cached = AppSession.getInstance(activity).getUser();
		// The check compares references: a new User object in the session means the fetch
		// finished.
		TestApp.waitFor(() -> AppSession.getInstance(activity).getUser() != cached); // the Me tab stored the user it fetched
		// Main is paused here so that resuming it later triggers another fetch.
		main.pause();
		activity.findViewById(R.id.rlt_reset_pw).performClick();
		ResetPwActivity password = next(activity, ResetPwActivity.class);
		((EditText) password.findViewById(R.id.old_pw)).setText("123456");
		((EditText) password.findViewById(R.id.first_newpw)).setText("654321");
		((EditText) password.findViewById(R.id.second_newpw)).setText("654321");
		submit(password);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		User changed = AppSession.getInstance(activity).getUser();
		String newToken = changed.getToken();
		// A password change issues a new token, which is stored in the session.
		assertNotEquals(token, newToken);
		main.resume(); // back on the Me tab, which fetches the user again
		TestApp.waitFor(() -> AppSession.getInstance(activity).getUser() != changed);
		// The user fetched again on resume must keep the new token.
		assertEquals(newToken, AppSession.getInstance(activity).getUser().getToken());
	}

	@Test
	public void avatarFromGalleryIsCroppedAndUploaded() throws IOException {
		TestApp.loginAs("13800000008");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
		activity.findViewById(R.id.rlt_avatar).performClick();
		// Idling lets the chooser dialog show. Its second item starts the picture pick for a
		// result.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		File picture = new File(activity.getCacheDir(), "picked.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// A real 400x300 JPEG is written so the crop screen has an image to decode.
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
		((android.view.ViewGroup) cropper.findViewById(R.id.top_bar)).getChildAt(1).performClick();
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
		TestApp.waitFor(() -> "更新头像成功".equals(ShadowToast.getTextOfLatestToast()));
		// After upload, the saved picture URL points at the test server.
		assertTrue(AppSession.getInstance(activity).getUser().getPicture().startsWith(TestApp.server().url()));
	}

	@Test
	public void newPasswordWithSpecialCharacters() {
		TestApp.loginAs("13800000014");
		ResetPwActivity password = Robolectric.buildActivity(ResetPwActivity.class).setup().get();
		((EditText) password.findViewById(R.id.old_pw)).setText("123456");
		((EditText) password.findViewById(R.id.first_newpw)).setText("a&b+c%1 #");
		((EditText) password.findViewById(R.id.second_newpw)).setText("a&b+c%1 #");
		submit(password);
		// Logging in with the new password shows that &, +, %, # and space reached the server as
		// typed.
		LoginTest.loginOpensMain("13800000014", "a&b+c%1 #");
	}

	@Test
	public void avatarUploadWithServerUnreachableFails() throws IOException {
		TestApp.loginAs("13800000015");
		UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
		File picture = File.createTempFile("avatar", ".jpg");
		// Stopping the server before the result arrives makes the upload fail.
		TestApp.server().stop();
		// Calling onActivityResult directly with request code 3 and the image-path extra skips the
		// gallery and crop screens.
		activity.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("INTENT_NEW_IMAGE_PATH_FOR_RESULT", picture.getPath()));
		TestApp.waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void logoutClosesEveryScreenAndStartsAgain() {
		TestApp.loginAs("13800000009");
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class).setup().get();
		activity.findViewById(R.id.button1).performClick();
		// Accepts the logout confirmation dialog.
		RegisterTest.confirmDialog();
		TestApp.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertNull(AppSession.getInstance(activity).getUser());
		assertTrue(activity.isFinishing());
		// About was opened before logout and also finishes, so logout closes every open screen.
		assertTrue(about.isFinishing());
	}
}
