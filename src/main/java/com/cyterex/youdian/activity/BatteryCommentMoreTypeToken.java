/*
 * Gson type token that captures BatteryCommentResponseBean as the target type for the load-more
 * parser; owner only holds the listener that created it.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

class BatteryCommentMoreTypeToken extends TypeToken<BatteryCommentResponseBean> {
    final BatteryCommentMoreResponseListener owner;

    BatteryCommentMoreTypeToken(BatteryCommentMoreResponseListener owner) {
        this.owner = owner;
    }
}
