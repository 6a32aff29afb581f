/*
 * Gson TypeToken subclass that captures NetWorkResponseError as a deserialization type and holds a
 * MainActivity reference.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.NetWorkResponseError;

class NetWorkResponseErrorType extends TypeToken<NetWorkResponseError> {
    final MainActivity activity;

    NetWorkResponseErrorType(MainActivity activity) {
        this.activity = activity;
    }
}
