package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

class BatteryCommentTypeToken extends TypeToken<BatteryCommentResponseBean> {
    final BatteryCommentResponseListener owner;

    BatteryCommentTypeToken(BatteryCommentResponseListener owner) {
        this.owner = owner;
    }
}
