/*
 * After a withdraw request succeeds, refreshes the balance, closes the progress dialog and tells
 * the user the request was submitted. It then opens the withdraw history screen and re-enables the
 * withdraw button.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

import dialog.LoadingDialog;

class WithdrawSuccessListener implements Response.Listener<Void> {

	final WithdrawActivity activity;

	WithdrawSuccessListener(final WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void response) {
		activity.refreshBalance();
		LoadingDialog.dismiss(activity.progressDialog);
		activity.showToast("提现申请已提交，请留意您之前的支付账号余额");
		activity.openActivity(WithdrawHistoryActivity.class);
		activity.withdrawButton.setEnabled(true);
	}

}
