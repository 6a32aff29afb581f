/*
 * Gson TypeToken subclass that captures Coupon as a deserialization type and holds a MainActivity
 * reference.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.Coupon;

class CouponTypeToken extends TypeToken<Coupon> {
    final MainActivity activity;

    CouponTypeToken(MainActivity activity) {
        this.activity = activity;
    }
}
