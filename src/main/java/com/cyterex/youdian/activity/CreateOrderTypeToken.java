/*
 * Gson type token for CreateOrderResponse, created for each parse by CreateOrderResponseListener;
 * the listener reference is only stored.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.CreateOrderResponse;

class CreateOrderTypeToken extends TypeToken<CreateOrderResponse> {
    final CreateOrderResponseListener listener;

    CreateOrderTypeToken(CreateOrderResponseListener listener) {
        this.listener = listener;
    }
}
