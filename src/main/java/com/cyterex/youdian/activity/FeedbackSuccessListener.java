/*
 * Completes a successful feedback submission by closing the loading dialog, showing a
 * confirmation, and scheduling the activity to finish.
 */
package com.cyterex.youdian.activity;

import android.os.Handler;

import com.android.volley.Response;

import dialog.LoadingDialog;

class FeedbackSuccessListener implements Response.Listener<Void> {

	final FeedbackActivity activity;

	FeedbackSuccessListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void response) {
		LoadingDialog.dismiss(activity.loadingDialog);
		activity.showToast("反馈成功");
		// Finishing is deferred by 1500 ms through FeedbackFinishTask rather than done at once.
		new Handler().postDelayed(new FeedbackFinishTask(this), 1500L);
	}
}
