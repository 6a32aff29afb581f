/*
 * Gson type token for NetWorkResponseError that holds a SelectGoodsActivity reference; the
 * reference is stored but not read here.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.NetWorkResponseError;

class NetworkResponseErrorTypeToken extends TypeToken<NetWorkResponseError> {
    final SelectGoodsActivity selectGoodsActivity;

    NetworkResponseErrorTypeToken(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }
}
