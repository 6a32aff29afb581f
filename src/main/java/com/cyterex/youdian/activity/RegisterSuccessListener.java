/*
 * Dismisses the register dialog, then hands the stored phone and password, plus the response's
 * access_token and uuid, to the activity's loginWithIdentifyCode.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

import org.json.JSONObject;

import dialog.LoadingDialog;

/**
 * 注册成功,用手机号和密码自动登录
 */
class RegisterSuccessListener implements Response.Listener<JSONObject> {
	final IdentifyNumActivity activity;
	private final String phone;
	private final String password;

	RegisterSuccessListener(IdentifyNumActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public void onResponse(JSONObject response) {
		LoadingDialog.dismiss(activity.loadingDialog);
		// optString gives "" rather than null for a missing key.
		activity.loginWithIdentifyCode(phone, response.optString("access_token"),
				response.optString("uuid"), password);
	}
}
