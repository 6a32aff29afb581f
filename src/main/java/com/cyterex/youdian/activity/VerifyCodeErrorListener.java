/*
 * Handles a failed request for a password-reset SMS code. It closes the loading dialog, then maps
 * the failure to one message.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import dialog.LoadingDialog;
import app.util2.AuthUtils;

class VerifyCodeErrorListener implements Response.ErrorListener {

	final ForgetPasswordActivity activity;

	VerifyCodeErrorListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss(activity.loadingDialog);
		if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse == null) {
			activity.showToast("获取验证码失败，请稍后再试");
		} else if (error.networkResponse.statusCode == 401) {
			AuthUtils.handleUnauthorized(activity.context);
		} else if (error.networkResponse.statusCode == 404) {
			activity.showToast("手机号码对应的用户找不到");
		} else if (error.networkResponse.statusCode == 417) {
			activity.showToast("获取验证码异常");
		} else {
			activity.showToast("获取验证码失败");
		}
	}

}
