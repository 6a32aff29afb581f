/*
 * Mutable upload state for one feedback picture: a success flag, a url and a count of failures.
 */
package com.cyterex.youdian.bean;

/** 反馈图片的上传状态 */
public class UploadImage {
	private boolean succeed;
	private int failTime;
	private String url;

	public boolean isSucceed() {
		return succeed;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public int getFailTime() {
		return failTime;
	}

	public void autoAddFailTime() {
		// Counts up from 0 by one per call; nothing here resets it.
		failTime++;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
