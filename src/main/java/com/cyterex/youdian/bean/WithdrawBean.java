/*
 * A read-only withdrawal record: a long amount, a long date and a state string that
 * WithdrawState.getDesc can turn into a label.
 */
package com.cyterex.youdian.bean;

/**
 * 提现记录，金额单位为分
 */
public class WithdrawBean {

	private String uuid;
	private long date;
	private String state;
	private long amount;

	public String getUuid() {
		return uuid;
	}

	public long getDate() {
		return date;
	}

	public String getState() {
		return state;
	}

	public long getAmount() {
		return amount;
	}
}
