/*
 * Handles a failed next-page request for the consume history. It ends the load-more spinner and
 * reports the cause, and it never touches the orders already listed.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;

class ConsumeHistoryLoadMoreErrorListener implements Response.ErrorListener {

	final ConsumeHistoryActivity activity;

	ConsumeHistoryLoadMoreErrorListener(final ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.stopLoadMore();
		// Network availability is checked first, so a lost connection wins over any HTTP status.
		if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse == null) {
			activity.showToast("获取订单列表失败，请稍后再试");
		} else if (error.networkResponse.statusCode == 401) {
			AuthUtils.handleUnauthorized(activity.context);
		} else {
			activity.showToast("获取订单列表失败");
		}
	}

}
