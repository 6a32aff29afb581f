/*
 * Gson type token capturing CallPaymentResponse for the payment-creation parser; owner only
 * records the listener that created it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.CallPaymentResponse;

class RechargeCallPaymentTypeToken extends TypeToken<CallPaymentResponse> {
    final RechargeCallPaymentResponseListener owner;

    RechargeCallPaymentTypeToken(RechargeCallPaymentResponseListener owner) {
        this.owner = owner;
    }
}
