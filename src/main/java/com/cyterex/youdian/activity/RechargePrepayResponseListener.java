/*
 * Handles the prepay response. It closes the loading dialog, parses the JSON into PrepayIdBean and
 * passes it to sendWechatPay, or shows a retry toast when Gson returns null.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.PrepayIdBean;

import org.json.JSONObject;

import dialog.LoadingDialog;

class RechargePrepayResponseListener implements Response.Listener<JSONObject> {
    final RechargeActivity activity;

    RechargePrepayResponseListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        if(this.activity.loadingDialog != null) {
            LoadingDialog.dismiss(this.activity.loadingDialog);
        }

        PrepayIdBean bean = (PrepayIdBean)(new Gson()).fromJson(response.toString(), (new RechargePrepayTypeToken(this)).getType());
        // Gson leaves fields missing from the JSON at their defaults and still returns a bean, so
        // only a null parse result reaches the toast.
        if(bean != null) {
            this.activity.sendWechatPay(bean);
        } else {
            this.activity.showToast("提交失败，请重新尝试");
        }

    }
}
