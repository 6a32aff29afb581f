package com.cyterex.youdian.activity;

import com.android.volley.Response;

import app.util.DialogUtil;

class ResetPasswordSuccessListener implements Response.Listener<Void> {

	final ForgetPasswordActivity activity;

	ResetPasswordSuccessListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void response) {
		DialogUtil.dismiss(activity.loadingDialog);
		activity.showToast("设置密码成功");
		activity.finish();
	}
}
