package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

class RentHistoryTypeToken2 extends TypeToken<OrderHistoryBean> {
    final RentHistoryResponseListener2 listener;

    RentHistoryTypeToken2(RentHistoryResponseListener2 listener) {
        this.listener = listener;
    }
}
