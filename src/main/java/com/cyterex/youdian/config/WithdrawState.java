/*
 * Maps withdrawal state strings to display labels.
 */
package com.cyterex.youdian.config;

/**
 * 提现状态
 */
public enum WithdrawState {

	APPLYING("APPLYING", "申请中"), SUCCESS("SUCCESS", "已到账"), CANCELED("CANCELED", "已取消"), FAILED("FAILED", "提现失败");

	private final String state;
	private final String desc;

	WithdrawState(String state, String desc) {
		this.state = state;
		this.desc = desc;
	}

	public String getState() {
		return state;
	}

	/**
	 * Scans the constants in order and compares with equals, which is case-sensitive. A null,
	 * unknown or lowercase state such as "success" falls through to "未知".
	 */
	public static String getDesc(String state) {
		for (WithdrawState value : values()) {
			if (value.state.equals(state)) {
				return value.desc;
			}
		}
		return "未知";
	}
}
