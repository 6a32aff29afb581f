/*
 * Filled by Gson from the payment reply and only read through getters; absent keys leave null.
 */
package com.cyterex.youdian.activity.boti.bean;

/**
 * 发起支付（充值）的应答
 */
public class CallPaymentResponse {

	private String uuid;
	private String notifyUrl;

	public String getUuid() {
		return uuid;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}
}
