/*
 * Gson target whose five values, the timestamp included, are kept as strings exactly as received
 * and are only read through getters.
 */
package com.cyterex.youdian.activity.boti.bean;

/**
 * 微信统一下单的应答
 */
public class PrepayIdBean {

	private String mchId;
	private String prepayId;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getMchId() {
		return mchId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
