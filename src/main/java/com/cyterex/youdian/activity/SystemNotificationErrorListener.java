/*
 * Handles a failed system-notification request. It stops the refresh indicator, shows the empty
 * tip, then shows one message or starts authorization handling.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AuthUtils;
import app.api.ApiClient;

class SystemNotificationErrorListener implements Response.ErrorListener {
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationErrorListener(SystemNofiticationActivity systemNotificationActivity) {
        this.systemNotificationActivity = systemNotificationActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The refresh indicator is stopped and the empty tip shown before any branching, so every
        // failure leaves the screen in its empty state.
        this.systemNotificationActivity.listView.stopRefresh();
        this.systemNotificationActivity.emptyTipView.setVisibility(View.VISIBLE);
        // The checks run in this order: no network, then a missing response, then 401 to
        // AuthUtils.handleUnauthorized; any other status shows a shorter failure toast.
        if (!ApiClient.getInstance(this.systemNotificationActivity.context).isNetworkAvailable()) {
            this.systemNotificationActivity.showToast("没有可用的网络");
        } else if (volleyError.networkResponse == null) {
            this.systemNotificationActivity.showToast("获取系统通知失败，请稍后再试");
        } else if (volleyError.networkResponse.statusCode == 401) {
            AuthUtils.handleUnauthorized(this.systemNotificationActivity.context);
        } else {
            this.systemNotificationActivity.showToast("获取系统通知失败");
        }
    }
}
