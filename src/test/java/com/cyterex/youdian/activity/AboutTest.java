/*
 * Drives AboutActivity against the test server: the shown version, the guide opened from it and
 * the update check. The check compares the installed versionName with what the server offers.
 * Lowering versionName to "0.9" makes the server's 1.0 newer, so an update dialog and the
 * new-version tip appear. The second test checks that a reply arriving after the screen is
 * destroyed still stores the hasNewVersion flag but opens no dialog.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.api.PrefsStore;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About: the version, the guide (back to About), the update check (newest; a newer version). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void versionGuideAndUpdateCheck() {
		TestApp.loginAs("13800000010");
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.tv_versioncode)).getText().toString());

		about.findViewById(R.id.text_guide).performClick();
		// AccountTest.next asserts that the click started GuideActivity and builds it.
		GuideActivity guide = AccountTest.next(about, GuideActivity.class);
		guide.findViewById(R.id.tv_entry).performClick();
		// Entering from the guide starts nothing and only finishes it, leaving About underneath.
		assertNull(shadowOf(guide).getNextStartedActivity());
		assertTrue(guide.isFinishing());

		about.findViewById(R.id.rlt_newest_version).performClick();
		// The reply arrives on another thread, so waitFor pumps the main looper until the "already
		// the latest version" toast shows.
		TestApp.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, about.findViewById(R.id.newtip).getVisibility());

		// Editing the shadow package info changes the versionName the next check reads.
		shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "0.9";
		about.findViewById(R.id.rlt_newest_version).performClick();
		TestApp.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog update = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本 1.0", ((TextView) update.findViewById(R.id.update_dialog_title)).getText().toString());
		assertEquals(View.VISIBLE, about.findViewById(R.id.newtip).getVisibility());
	}

	@Test
	public void newerVersionFoundAfterLeavingShowsNoDialog() {
		TestApp.loginAs("13800000011");
		ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
		AboutActivity about = controller.get();
		shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "0.9";
		about.findViewById(R.id.rlt_newest_version).performClick();
		about.finish();
		// The activity is destroyed before the reply is handled, so the wait covers a result
		// arriving with no live screen.
		controller.pause().stop().destroy();
		TestApp.waitFor(() -> new PrefsStore(about).getBoolean("hasNewVersion", false));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
