/*
 * On a successful password reset, closes the loading dialog, shows a success toast and finishes
 * the forget-password activity.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

import dialog.LoadingDialog;

class ResetPasswordSuccessListener implements Response.Listener<Void> {

	final ForgetPasswordActivity activity;

	ResetPasswordSuccessListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void response) {
		LoadingDialog.dismiss(activity.loadingDialog);
		activity.showToast("设置密码成功");
		activity.finish();
	}
}
