/*
 * One page of battery comments plus the paging data that comes with it; both fields stay null
 * unless something fills them.
 */
package com.cyterex.youdian.bean;

import com.cyterex.youdian.activity.boti.bean.PageableResponse;

import java.util.List;

/** GET /v1.0/battery-comment.json */
public class BatteryCommentResponseBean {
	private List<BatteryCommentBean> comments;
	private PageableResponse pageable;

	public List<BatteryCommentBean> getComments() {
		return comments;
	}

	public PageableResponse getPageable() {
		return pageable;
	}
}
