/*
 * Parses the payment-creation response into CallPaymentResponse and forwards it to
 * onPaymentCreated together with the payment channel given at construction.
 */
package com.cyterex.youdian.activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.CallPaymentResponse;

import org.json.JSONObject;

class RechargeCallPaymentResponseListener implements Response.Listener<JSONObject> {
    final RechargeActivity activity;
    /**
     * The channel is captured per request, so each callback reports the channel its own request
     * was made for.
     */
    private final String paymentChannel;

    RechargeCallPaymentResponseListener(RechargeActivity activity, String paymentChannel) {
        this.activity = activity;
        this.paymentChannel = paymentChannel;

    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("RechargeActivity", "11.1发起支付后台返回内容为======" + response.toString());
        CallPaymentResponse paymentResponse = (CallPaymentResponse)(new Gson()).fromJson(response.toString(), (new RechargeCallPaymentTypeToken(this)).getType());
        // No null check or dialog dismissal happens here; the parsed value goes to
        // onPaymentCreated as it is.
        this.activity.onPaymentCreated(paymentResponse, this.paymentChannel);
    }
}
