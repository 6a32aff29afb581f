/*
 * Handles the Alipay order response. It closes the loading dialog, logs the raw JSON, parses it
 * into AlipayResponse and hands it to startAlipay, or shows a retry toast when parsing yields
 * null.
 */
package com.cyterex.youdian.activity;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.AlipayResponse;

import org.json.JSONObject;

import dialog.LoadingDialog;

class RechargeAlipayResponseListener implements Response.Listener<JSONObject> {
    final RechargeActivity activity;

    RechargeAlipayResponseListener(RechargeActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResponse(JSONObject response) {
        if(this.activity.loadingDialog != null) {
            LoadingDialog.dismiss(this.activity.loadingDialog);
        }

        Log.e("RechargeActivity", "11.4 支付宝统一下单接口===后台返回========" + response.toString());
        AlipayResponse alipayResponse = (AlipayResponse)(new Gson()).fromJson(response.toString(), (new RechargeAlipayTypeToken(this)).getType());
        if(alipayResponse != null) {
            // orderUuid is read from a static field of RechargeActivity when the callback runs, so
            // it must already hold the current order by the time this response arrives.
            this.activity.startAlipay(alipayResponse, RechargeActivity.orderUuid);
        } else {
            this.activity.showToast("提交失败，请重新尝试");
        }
    }
}
