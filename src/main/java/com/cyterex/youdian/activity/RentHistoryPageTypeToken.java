package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

class RentHistoryPageTypeToken extends TypeToken<OrderHistoryBean> {
    final RentHistoryPageResponseListener owner;

    RentHistoryPageTypeToken(RentHistoryPageResponseListener owner) {
        this.owner = owner;
    }
}
