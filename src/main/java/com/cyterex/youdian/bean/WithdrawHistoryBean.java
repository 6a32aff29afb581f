/*
 * One page of withdrawal records plus the paging data that comes with it; both fields stay null
 * unless filled.
 */
package com.cyterex.youdian.bean;

import com.cyterex.youdian.activity.boti.bean.PageableResponse;

import java.util.List;

/**
 * 提现记录列表（分页）
 */
public class WithdrawHistoryBean {

	private List<WithdrawBean> withdraws;
	private PageableResponse pageable;

	public List<WithdrawBean> getWithdraws() {
		return withdraws;
	}

	public PageableResponse getPageable() {
		return pageable;
	}
}
