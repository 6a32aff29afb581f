package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

class RentHistoryTypeToken extends TypeToken<OrderHistoryBean> {
    final RentHistoryResponseListener owner;

    RentHistoryTypeToken(RentHistoryResponseListener owner) {
        this.owner = owner;
    }
}
