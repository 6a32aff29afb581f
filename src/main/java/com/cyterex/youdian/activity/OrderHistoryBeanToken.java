package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

class OrderHistoryBeanToken extends
		TypeToken<OrderHistoryBean> {

	final ConsumeHistoryResponseListener2 owner;

	OrderHistoryBeanToken(final ConsumeHistoryResponseListener2 owner) {
		this.owner = owner;
	}
}
