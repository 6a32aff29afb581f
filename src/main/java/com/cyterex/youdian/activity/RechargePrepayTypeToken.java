/*
 * Gson type token capturing PrepayIdBean for the prepay parser; owner only records the listener
 * that created it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.PrepayIdBean;

class RechargePrepayTypeToken extends TypeToken<PrepayIdBean> {
    final RechargePrepayResponseListener owner;

    RechargePrepayTypeToken(RechargePrepayResponseListener owner) {
        this.owner = owner;
    }
}
