/*
 * A read-only comment record: its author User, a long date and the text, with getters only.
 */
package com.cyterex.youdian.bean;

/** 留言板上的一条留言 */
public class BatteryCommentBean {
	private User user;
	private long date;
	private String content;

	public User getUser() {
		return user;
	}

	public long getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}
