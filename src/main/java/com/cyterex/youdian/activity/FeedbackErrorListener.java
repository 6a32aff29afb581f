/*
 * Reports a failed feedback submission. It always closes the loading dialog first, then chooses
 * one message by checking the network, a missing response and a 401, in that order.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import dialog.LoadingDialog;
import app.util2.AuthUtils;

class FeedbackErrorListener implements Response.ErrorListener {

	final FeedbackActivity activity;

	FeedbackErrorListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss(activity.loadingDialog);
		if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse == null) {
			activity.showToast("反馈失败，请稍后再试");
		} else if (error.networkResponse.statusCode == 401) {
			// A 401 goes to the shared unauthorized handler instead of showing a toast.
			AuthUtils.handleUnauthorized(activity.context);
		} else {
			activity.showToast("反馈失败");
		}
	}

}
