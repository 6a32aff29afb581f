/*
 * One page of orders plus the paging data that comes with it; both fields stay null unless filled.
 */
package com.cyterex.youdian.bean;

import com.cyterex.youdian.activity.boti.bean.PageableResponse;

import java.util.List;

/**
 * 订单列表（分页）
 */
public class OrderHistoryBean {

	private List<OrderBean> orders;
	private PageableResponse pageable;

	public List<OrderBean> getOrders() {
		return orders;
	}

	public PageableResponse getPageable() {
		return pageable;
	}
}
