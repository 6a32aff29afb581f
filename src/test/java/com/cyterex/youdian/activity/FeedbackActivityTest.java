/*
 * Drives FeedbackActivity. Picked pictures fill a grid that ends in an add cell. The preview
 * screen can delete a picture and hands the remaining list back. Submitting uploads the pictures
 * and the text, then closes the screen after a delay. The second test checks the empty-text guard,
 * then calls ImageUploadCallback directly with an empty result on a hand-made UploadImage state to
 * check how failures are counted and retried.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.bean.PickedImage;
import com.cyterex.youdian.bean.UploadImage;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	/**
	 * Each call makes a new temp file holding only a few bytes, so every pick has its own path.
	 */
	private static String picture() throws Exception {
		File f = File.createTempFile("feedback", ".png");
		Files.write(f.toPath(), new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		return f.getPath();
	}

	/**
	 * Clicks a grid cell by position without a view and returns the intent it started: a pick for
	 * the add cell, a preview for a picture.
	 */
	private static Intent click(FeedbackActivity a, int position) {
		GridView grid = (GridView) a.findViewById(R.id.gridGallery);
		grid.performItemClick(null, position, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void textAndPicturesAreUploadedSentAndTheScreenCloses() throws Exception {
		TestApp.loginAs("13900000121");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) a.findViewById(R.id.edt_feedback_content)).setText("充电宝没电了");
		// The add cell is always last, so it sits at position 0 before any pick and at position 1
		// after one.
		for (int i = 0; i < 2; i++) {
			Intent pick = click(a, i);
			assertEquals(Intent.ACTION_PICK, pick.getAction());
			shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(picture()))));
		}
		GridView grid = (GridView) a.findViewById(R.id.gridGallery);
		// Two pictures plus the add cell make three cells.
		assertEquals(3, grid.getAdapter().getCount());
		// only the last cell, which adds a picture, says so
		assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.hint).getVisibility());
		assertEquals(View.VISIBLE, grid.getAdapter().getView(2, null, grid).findViewById(R.id.hint).getVisibility());

		// Opening the second picture gives the preview title "2/2".
		Intent preview = click(a, 1);
		MomentsPreviewActivity p = Robolectric.buildActivity(MomentsPreviewActivity.class, preview).setup().get();
		TextView title = (TextView) p.findViewById(R.id.header_htv_subtitle);
		assertEquals("2/2", title.getText().toString());
		((android.view.View) p.header.getRightImageButton().getParent()).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the deletion update the title to "1/1".
		ShadowLooper.idleMainLooper();
		assertEquals("1/1", title.getText().toString());
		p.onBackPressed();
		// Back press returns the one remaining image, and feeding that back shrinks the grid to
		// one picture plus the add cell.
		assertEquals(1, shadowOf(p).getResultIntent().getParcelableArrayListExtra("INTENT_IMAGES_FOR_RESULT").size());
		shadowOf(a).receiveResult(preview, Activity.RESULT_OK, shadowOf(p).getResultIntent());
		assertEquals(2, grid.getAdapter().getCount());

		a.findViewById(R.id.btn_submit).performClick();
		TestApp.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
		// The screen finishes on a delayed task, which advancing the looper 1.5 s runs.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyTextIsRefusedAndFailedUploadsAreRetriedTwice() throws Exception {
		TestApp.loginAs("13900000122");
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		a.findViewById(R.id.btn_submit).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(a.uploading);

		((EditText) a.findViewById(R.id.edt_feedback_content)).setText("扫码失败");
		PickedImage image = new PickedImage(0, picture());
		UploadImage state = new UploadImage();
		// Registering the state under the image path and setting uploading reproduces an upload in
		// progress for the callback to update.
		a.uploadMap.put(image.getPath(), state);
		a.uploading = true;
		// An empty result counts as a failed upload. After this first failure, feedback still
		// succeeds and the fail count is 1.
		new ImageUploadCallback(a, a.uploadMap, image).onUploaded("");
		TestApp.waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, state.getFailTime());

		// With the count raised to 2 and the state marked failed, another empty result ends in
		// failure at once and clears uploading.
		state.autoAddFailTime();
		state.setSucceed(false);
		new ImageUploadCallback(a, a.uploadMap, image).onUploaded("");
		assertEquals("反馈失败", ShadowToast.getTextOfLatestToast());
		assertFalse(a.uploading);
	}
}
