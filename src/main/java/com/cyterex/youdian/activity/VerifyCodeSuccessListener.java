/*
 * After the SMS code is sent, locks the phone input and sets countdownSeconds to 60 before calling
 * startCountdown. That counter is the one CountdownHandler shows and decrements.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

import dialog.LoadingDialog;

class VerifyCodeSuccessListener implements Response.Listener<Void> {

	final ForgetPasswordActivity activity;

	VerifyCodeSuccessListener(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void response) {
		LoadingDialog.dismiss(activity.loadingDialog);
		activity.showToast("获取验证码成功");
		activity.phoneInput.setFocusable(true);
		activity.phoneInput.setEnabled(false);
		activity.countdownSeconds = 60;
		activity.startCountdown();
	}
}
