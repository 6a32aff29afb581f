/*
 * Gson type token capturing AlipayResponse for the Alipay response parser; owner only records the
 * listener that created it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.AlipayResponse;

class RechargeAlipayTypeToken extends TypeToken<AlipayResponse> {
    final RechargeAlipayResponseListener owner;

    RechargeAlipayTypeToken(RechargeAlipayResponseListener owner) {
        this.owner = owner;
    }
}
