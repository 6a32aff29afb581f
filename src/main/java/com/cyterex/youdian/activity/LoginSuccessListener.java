/*
 * Completes a login for IdentifyNumActivity. It closes the loading dialog, parses the JSON reply
 * into a LoginResponse, saves a new User into AppSession, then opens MainActivity and finishes the
 * identify screen. Phone, uuid and token are captured in the constructor when the request is made.
 */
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
	private final String accessToken;
	private final String uuid;
	final IdentifyNumActivity activity;
	private final String phone;

	LoginSuccessListener(IdentifyNumActivity activity, String phone,
			String uuid, String accessToken) {
		this.activity = activity;
		this.phone = phone;
		this.uuid = uuid;
		this.accessToken = accessToken;
	}

	@Override
	public void onResponse(JSONObject json) {
		LoadingDialog.dismiss(this.activity.loadingDialog);
		Gson gson = new Gson();

		LoginResponse response = gson.fromJson(
				json.toString(),
				new LoginResponseTypeToken(this)
						.getType());
		// A null parse does nothing more, so the user stays on this screen with no message.
		if (response != null) {
			// Only uuid, phone, the constructor's token and the server's access token carry real
			// data; the other fields get fixed literals.
			User user = new User("-1", this.uuid, "name", 0, this.phone,
					"email", "picture", this.accessToken,
					response.getAccess_token(), 0, 0, 0);
			AppSession.getInstance(this.activity.getApplicationContext()).saveUser(user);
			Intent intent = new Intent(this.activity, MainActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}
	}
}
