/*
 * Pairs each lease state string with its display label, for the two constants FAILED and CANCELED,
 * with a getter for each part.
 */
package com.cyterex.youdian.config;

/** 租借状态 */
public enum BatteryState {
	FAILED("FAILED", "租借失败"), CANCELED("CANCELED", "已取消");

	private final String state;
	private final String desc;

	BatteryState(String state, String desc) {
		this.state = state;
		this.desc = desc;
	}

	public String getState() {
		return state;
	}

	public String getDesc() {
		return desc;
	}
}
