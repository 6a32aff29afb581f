/*
 * One page of notifications plus the paging data that comes with it; both fields stay null unless
 * something fills them.
 */
package com.cyterex.youdian.bean;

import com.cyterex.youdian.activity.boti.bean.PageableResponse;

import java.util.List;

/** GET /v1.0/notification.json */
public class NotificationResponseBean {
	private List<NotificationBean> notificationBeans;
	private PageableResponse pageable;

	public List<NotificationBean> getNotificationBeans() {
		return notificationBeans;
	}

	public PageableResponse getPageable() {
		return pageable;
	}
}
