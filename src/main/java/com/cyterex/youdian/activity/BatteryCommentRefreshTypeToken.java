/*
 * Gson type token for BatteryCommentResponseBean that also keeps a reference to a
 * BatteryCommentRefreshListener.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

class BatteryCommentRefreshTypeToken extends TypeToken<BatteryCommentResponseBean> {
    final BatteryCommentRefreshListener owner;

    BatteryCommentRefreshTypeToken(BatteryCommentRefreshListener owner) {
        this.owner = owner;
    }
}
