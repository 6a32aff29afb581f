/*
 * A read-only system notice: a title, the text, a long date, a picture string and a content url,
 * with getters only.
 */
package com.cyterex.youdian.bean;

/** 一条系统通知 */
public class NotificationBean {
	private String title;
	private long date;
	private String content;
	private String picture;
	private String contentUrl;

	public String getTitle() {
		return title;
	}

	public long getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}

	public String getPicture() {
		return picture;
	}

	public String getContentUrl() {
		return contentUrl;
	}
}
