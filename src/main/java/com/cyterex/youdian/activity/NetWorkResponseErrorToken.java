/*
 * Gson type token for parsing a NetWorkResponseError body; the activity field holds the
 * WithdrawActivity that created it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.NetWorkResponseError;

class NetWorkResponseErrorToken extends
		TypeToken<NetWorkResponseError> {

	final WithdrawActivity activity;

	NetWorkResponseErrorToken(final WithdrawActivity activity) {
		this.activity = activity;
	}
}
