/*
 * Gson type token for OrderHistoryBean, created for each response; the stored listener is not read
 * here.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

class ConsumeHistoryTypeToken extends TypeToken<OrderHistoryBean> {
    final ConsumeHistoryResponseListener listener;

    ConsumeHistoryTypeToken(ConsumeHistoryResponseListener listener) {
        this.listener = listener;
    }
}
