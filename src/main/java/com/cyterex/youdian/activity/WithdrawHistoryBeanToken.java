/*
 * Gson type token for parsing a WithdrawHistoryBean; owner holds the
 * WithdrawHistoryResponseListener that creates it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.WithdrawHistoryBean;

class WithdrawHistoryBeanToken extends
		TypeToken<WithdrawHistoryBean> {

	final WithdrawHistoryResponseListener owner;

	WithdrawHistoryBeanToken(final WithdrawHistoryResponseListener owner) {
		this.owner = owner;
	}
}
