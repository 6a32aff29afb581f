/*
 * Gson target for the error body's error and description strings, which stay null when absent.
 */
package com.cyterex.youdian.activity.boti.bean;

// 4xx error body
public class NetWorkResponseError {
	private String error;
	private String description;

	public String getError() {
		return error;
	}

	public String getDescription() {
		return description;
	}
}
