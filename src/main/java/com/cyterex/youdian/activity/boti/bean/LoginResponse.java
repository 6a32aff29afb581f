/*
 * The field name matches the JSON key access_token, which Gson uses directly.
 */
package com.cyterex.youdian.activity.boti.bean;

/**
 * 登录(及修改密码)的应答
 */
public class LoginResponse {

	private String access_token;

	public String getAccess_token() {
		return access_token;
	}
}
