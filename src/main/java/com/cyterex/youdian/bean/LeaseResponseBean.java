/*
 * One page of leases plus the paging data that comes with it; both fields stay null unless filled.
 */
package com.cyterex.youdian.bean;

import com.cyterex.youdian.activity.boti.bean.PageableResponse;

import java.util.List;

/** GET /v1.0/lease.json */
public class LeaseResponseBean {
	private List<LeaseBean> leases;
	private PageableResponse pageable;

	public List<LeaseBean> getLeases() {
		return leases;
	}

	public PageableResponse getPageable() {
		return pageable;
	}
}
