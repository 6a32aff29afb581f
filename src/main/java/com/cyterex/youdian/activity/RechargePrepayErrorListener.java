/*
 * Handles a failed prepay request. It closes the loading dialog if one exists and shows a
 * no-network toast or a generic retry toast, without looking at the status code.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.api.ApiClient;

class RechargePrepayErrorListener implements Response.ErrorListener {
    final RechargeActivity activity;

    RechargePrepayErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if(this.activity.loadingDialog != null) {
            LoadingDialog.dismiss(this.activity.loadingDialog);
        }

        if(!ApiClient.getInstance(this.activity).isNetworkAvailable()) {
            this.activity.showToast("没有可用的网络");
        } else {
            this.activity.showToast("提交失败，请重新尝试");
        }

    }
}
