/*
 * Gson TypeToken subclass that captures BatteryCommentResponseBean as the target type for the
 * fromJson call in BatteryCommentsListener.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

class BatteryCommentsType extends TypeToken<BatteryCommentResponseBean> {
    final BatteryCommentsListener listener;

    BatteryCommentsType(BatteryCommentsListener listener) {
        this.listener = listener;
    }
}
