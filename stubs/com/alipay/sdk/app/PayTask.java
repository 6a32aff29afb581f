// Stand-in for the Alipay mobile SDK's com.alipay.sdk.app.PayTask (legacy "securitypay" pay(String)).
// Billing stand-in: no money moves here. pay() answers unpaid (resultStatus 6001, cancelled by the user)
// unless a test's own call to PayTask.setPaid(true) says the payment goes through (resultStatus 9000);
// an order string without its sign and sign_type fails (4000), as the real SDK refuses it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paid = false;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/** For tests only: whether the following payments go through. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public String pay(String payInfo) {
		if (activity == null || payInfo == null || !payInfo.contains("&sign=\"") || !payInfo.contains("sign_type=\"")) {
			return "resultStatus={4000};memo={订单支付失败};result={}";
		}
		if (!paid) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
		return "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"}";
	}
}
