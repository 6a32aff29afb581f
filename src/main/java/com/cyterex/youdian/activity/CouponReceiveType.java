/*
 * Gson TypeToken subclass that captures Coupon as the target type for the fromJson call in
 * CouponReceiveListener.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.Coupon;

class CouponReceiveType extends TypeToken<Coupon> {
    final CouponReceiveListener listener;

    CouponReceiveType(CouponReceiveListener listener) {
        this.listener = listener;
    }
}
