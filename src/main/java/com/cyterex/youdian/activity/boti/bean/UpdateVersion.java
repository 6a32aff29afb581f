/*
 * Read-only release version, description and download URL that UpdateChecker parses with Gson and
 * shows in its update dialog.
 */
package com.cyterex.youdian.activity.boti.bean;

/**
 * 新版本信息
 */
public class UpdateVersion {

	private String version;
	private String description;
	private String url;

	public String getVersion() {
		return version;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
