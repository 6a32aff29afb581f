/*
 * Gives Gson the OrderHistoryBean type for parsing load-more responses; owner holds the listener
 * that creates it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

class ConsumeHistoryLoadMoreTypeToken extends
		TypeToken<OrderHistoryBean> {

	final ConsumeHistoryLoadMoreListener owner;

	ConsumeHistoryLoadMoreTypeToken(final ConsumeHistoryLoadMoreListener owner) {
		this.owner = owner;
	}
}
