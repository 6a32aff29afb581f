package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

/**
 * Subclassed so getType() gives Gson the OrderHistoryBean type.
 */
class RentHistoryLoadMoreTypeToken extends TypeToken<OrderHistoryBean> {
    final RentHistoryLoadMoreListener listener;

    RentHistoryLoadMoreTypeToken(RentHistoryLoadMoreListener listener) {
        this.listener = listener;
    }
}
