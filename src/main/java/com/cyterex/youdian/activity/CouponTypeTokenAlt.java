/*
 * Gson TypeToken subclass that captures Coupon as a deserialization type, with the same shape as
 * CouponTypeToken.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.Coupon;

class CouponTypeTokenAlt extends TypeToken<Coupon> {
    final MainActivity activity;

    CouponTypeTokenAlt(MainActivity activity) {
        this.activity = activity;
    }
}
