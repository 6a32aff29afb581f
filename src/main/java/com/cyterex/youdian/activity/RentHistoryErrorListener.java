package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import network.ConnectivityChecker;
import util.LoginRedirect;

class RentHistoryErrorListener implements Response.ErrorListener {
    final RentHistoryActivity activity;

    RentHistoryErrorListener(RentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.tvTips.setVisibility(0);
        if(!ConnectivityChecker.getInstance(this.activity.context).isNetworkAvailable()) {
            this.activity.showToast("没有可用的网络");
        } else if(error.networkResponse == null) {
            this.activity.showToast("获取订单列表失败，请稍后再试");
        } else if(error.networkResponse.statusCode == 401) {
            LoginRedirect.redirect(this.activity.context);
        } else {
            this.activity.showToast("获取订单列表失败");
        }

    }
}
