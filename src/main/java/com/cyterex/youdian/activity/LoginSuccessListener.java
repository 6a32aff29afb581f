package com.cyterex.youdian.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.LoginResponse;
import com.cyterex.youdian.bean.User;

import dialog.LoadingDialog;
import app.api.AppSession;

import org.json.JSONObject;

class LoginSuccessListener implements Response.Listener<JSONObject> {
	private final String code;
	private final String password;
	final IdentifyNumActivity activity;
	private final String phone;

	LoginSuccessListener(IdentifyNumActivity activity, String phone,
			String password, String code) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
		this.code = code;
	}

	@Override
	public void onResponse(JSONObject paramT) {
		LoadingDialog.dismiss(this.activity.loadingDialog);
		Gson gson = new Gson();

		LoginResponse response = (LoginResponse) gson.fromJson(
				paramT.toString(),
				new LoginResponseTypeToken(this)
						.getType());
		if (response != null) {
			User user = new User("-1", this.password, "name", 0, this.phone,
					"email", "picture", this.code,
					response.getAccess_token(), 0, 0, 0);
			AppSession.getInstance(this.activity.getApplicationContext()).saveUser(user);
			Intent intent = new Intent(this.activity, MainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
