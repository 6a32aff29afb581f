/*
 * A mutable feedback entry: a title, a description and a list of picture URL strings.
 */
package com.cyterex.youdian.bean;

import java.util.List;

public class FeedbackBean {

	private String title;
	private String description;
	/**
	 * setUrlList stores the given list itself without copying it, and the field is null until it
	 * is set.
	 */
	private List<String> urlList;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getUrlList() {
		return urlList;
	}

	public void setUrlList(List<String> urlList) {
		this.urlList = urlList;
	}
}
