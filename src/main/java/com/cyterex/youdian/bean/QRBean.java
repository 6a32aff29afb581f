package com.cyterex.youdian.bean;

// what a scanned 友电 QR url answers: type TERM / COUPON / SUBLET and the uuid it names
public class QRBean {
	private String type;
	private String uuid;

	public String getType() {
		return type;
	}

	public String getUuid() {
		return uuid;
	}
}
