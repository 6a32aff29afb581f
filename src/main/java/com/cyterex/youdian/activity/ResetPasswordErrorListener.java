/*
 * Dismisses the activity's loading dialog and picks one toast for a failed reset, checking in this
 * order: no network, then no HTTP response, then status 404, and otherwise a generic failure.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import dialog.LoadingDialog;

class ResetPasswordErrorListener implements Response.ErrorListener {

	final ForgetPasswordActivity activity;

	ResetPasswordErrorListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss(activity.loadingDialog);
		// Connectivity is checked before the status, so an offline failure always gets the network
		// message.
		if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse == null) {
			activity.showToast("设置密码失败，请稍后再试");
		} else if (error.networkResponse.statusCode == 404) {
			activity.showToast("手机号码对应的用户找不到");
		} else {
			activity.showToast("设置密码失败");
		}
	}
}
