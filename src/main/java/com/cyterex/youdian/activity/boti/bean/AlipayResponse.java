/*
 * Filled by Gson; a key absent from the reply leaves its field null.
 */
package com.cyterex.youdian.activity.boti.bean;

/**
 * 支付宝统一下单的应答：未签名的订单信息和它的RSA签名
 */
public class AlipayResponse {

	private String orderInfo;
	private String sign;

	public String getOrderInfo() {
		return orderInfo;
	}

	public String getSign() {
		return sign;
	}
}
