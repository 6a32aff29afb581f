/*
 * Gson type token that captures LoginResponse as a Type, which LoginSuccessListener passes to
 * fromJson to parse the login reply.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.LoginResponse;

class LoginResponseTypeToken extends TypeToken<LoginResponse> {
	final LoginSuccessListener listener;

	LoginResponseTypeToken(LoginSuccessListener listener) {
		this.listener = listener;
	}
}
