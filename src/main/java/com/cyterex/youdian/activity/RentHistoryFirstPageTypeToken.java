package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.OrderHistoryBean;

/**
 * Subclassed so getType() gives Gson the OrderHistoryBean type.
 */
class RentHistoryFirstPageTypeToken extends TypeToken<OrderHistoryBean> {
    final RentHistoryFirstPageListener owner;

    RentHistoryFirstPageTypeToken(RentHistoryFirstPageListener owner) {
        this.owner = owner;
    }
}
