/*
 * On a failed withdraw-history request, stops the refresh, turns off paging and switches the view
 * switcher to its second child, all before checking the cause.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;

class WithdrawHistoryErrorListener implements Response.ErrorListener {

	final WithdrawHistoryActivity activity;

	WithdrawHistoryErrorListener(final WithdrawHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.listView.stopRefresh();
		activity.listView.setPullLoadEnable(false);
		activity.viewSwitcher.setDisplayedChild(1);
		if (!ApiClient.getInstance(activity.getApplicationContext())
				.isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse == null) {
			activity.showToast("获取订单列表失败，请稍后再试");
		} else if (error.networkResponse.statusCode == 401) {
			AuthUtils.handleUnauthorized(activity.getApplicationContext());
		}
	}
}
