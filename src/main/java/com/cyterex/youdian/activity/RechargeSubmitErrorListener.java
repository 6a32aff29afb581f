/*
 * Handles a failed recharge submit request. It dismisses the loading dialog, then shows a
 * no-network toast or a generic failure toast.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.api.ApiClient;
import app.util2.AuthUtils;

class RechargeSubmitErrorListener implements Response.ErrorListener {
    final RechargeActivity activity;

    RechargeSubmitErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(this.activity.loadingDialog);
        if(!ApiClient.getInstance(this.activity).isNetworkAvailable()) {
            this.activity.showToast("没有可用的网络");
        } else if(error.networkResponse != null) {
            // A 401 also calls AuthUtils.handleUnauthorized. Even so, the failure toast below is
            // shown in every case except offline, with or without a reply.
            if(error.networkResponse.statusCode == 401) {
                AuthUtils.handleUnauthorized(this.activity);
            }

            this.activity.showToast("提交失败，请重新尝试");
        } else {
            this.activity.showToast("提交失败，请重新尝试");
        }

    }
}
