/*
 * Handles a failed load-more request on RentHistoryActivity. It stops the load-more indicator,
 * then shows one message or starts authorization handling.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AuthUtils;
import app.api.ApiClient;

class RentHistoryLoadMoreErrorListener implements Response.ErrorListener {
    final RentHistoryActivity rentHistoryActivity;

    RentHistoryLoadMoreErrorListener(RentHistoryActivity rentHistoryActivity) {
        this.rentHistoryActivity = rentHistoryActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.rentHistoryActivity.listView.stopLoadMore();
        // The checks run in this order: no network first, then a missing response, then 401, which
        // goes to AuthUtils.handleUnauthorized. Any other status shows a shorter failure toast.
        // The pull-load setting is left as it was, so the user can try again.
        if (!ApiClient.getInstance(this.rentHistoryActivity.context).isNetworkAvailable()) {
            this.rentHistoryActivity.showToast("没有可用的网络");
        } else if (volleyError.networkResponse == null) {
            this.rentHistoryActivity.showToast("获取订单列表失败，请稍后再试");
        } else if (volleyError.networkResponse.statusCode == 401) {
            AuthUtils.handleUnauthorized(this.rentHistoryActivity.context);
        } else {
            this.rentHistoryActivity.showToast("获取订单列表失败");
        }
    }
}
