/*
 * Gson type token for parsing a User; owner holds the listener that creates it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.User;

class UserTypeToken extends TypeToken<User> {

	final UserInfoResponseListener owner;

	UserTypeToken(final UserInfoResponseListener owner) {
		this.owner = owner;
	}
}
