package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

/**
 * Subclassed so getType() gives Gson the OrderHistoryBean type.
 */
class RentHistoryRefreshTypeToken extends TypeToken<OrderHistoryBean> {
    final RentHistoryRefreshListener owner;

    RentHistoryRefreshTypeToken(RentHistoryRefreshListener owner) {
        this.owner = owner;
    }
}
