/*
 * Handles a failed load of the first rent-history page. It shows the tips view and reports the
 * failure by connectivity, missing HTTP reply, 401 or a generic message.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;

class RentHistoryFirstPageErrorListener implements Response.ErrorListener {
    final RentHistoryActivity activity;

    RentHistoryFirstPageErrorListener(RentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Unlike the refresh error path, this path leaves the list, the adapter and the load-more
        // state untouched.
        this.activity.tvTips.setVisibility(View.VISIBLE);
        if(!ApiClient.getInstance(this.activity.context).isNetworkAvailable()) {
            this.activity.showToast("没有可用的网络");
        } else if(error.networkResponse == null) {
            this.activity.showToast("获取订单列表失败，请稍后再试");
        } else if(error.networkResponse.statusCode == 401) {
            AuthUtils.handleUnauthorized(this.activity.context);
        } else {
            this.activity.showToast("获取订单列表失败");
        }

    }
}
