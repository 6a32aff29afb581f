/*
 * Handles a failed withdraw request. It closes the progress dialog and re-enables the withdraw
 * button before reporting the cause, so the user can retry after any failure.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import dialog.LoadingDialog;
import app.util2.AuthUtils;

class WithdrawErrorListener implements Response.ErrorListener {

	final WithdrawActivity activity;

	WithdrawErrorListener(final WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss(activity.progressDialog);
		activity.withdrawButton.setEnabled(true);
		if (!ApiClient.getInstance(activity).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse != null) {
			if (error.networkResponse.statusCode == 401) {
				AuthUtils.handleUnauthorized(activity);
			} else if (error.networkResponse.statusCode == 400) {
				activity.handleWithdrawError(error);
			} else {
				activity.showToast("提现失败，请稍后再试");
			}
		} else {
			activity.showToast("提现失败，请稍后再试");
		}
	}

}
