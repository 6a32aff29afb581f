/*
 * Handles a successful coupon-claim reply on MainActivity. It dismisses the loading dialog and
 * parses the body into a Coupon through CouponReceiveType. It then shows a failure toast, or opens
 * MyCouponReceiveActivity with the coupon.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.Coupon;

import org.json.JSONObject;

import dialog.LoadingDialog;

class CouponReceiveListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    CouponReceiveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final JSONObject response) {
        LoadingDialog.dismiss(activity.loadingDialog);
        Gson gson = new Gson();
        Coupon coupon = gson.fromJson(response.toString(), new CouponReceiveType(this).getType());
        if (coupon == null) {
            Toast.makeText(activity.context, "优惠券领取失败", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(activity.context, MyCouponReceiveActivity.class);
            // The coupon goes under the key COUPON with TYPE set to 1. These keys must match what
            // MyCouponReceiveActivity reads.
            intent.putExtra("COUPON", coupon);
            intent.putExtra("TYPE", 1);
            activity.startActivity(intent);
        }

    }
}
