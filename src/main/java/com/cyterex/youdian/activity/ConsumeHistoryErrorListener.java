/*
 * Handles a failed consume-history order request. It first resets the list view to an empty state
 * with load-more turned off. It then picks one reaction, in this order: no network, no response at
 * all, a 401 sent to the shared unauthorized handler, or a toast with the status code and the raw
 * body.
 */
package com.cyterex.youdian.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;

class ConsumeHistoryErrorListener implements Response.ErrorListener {

	final ConsumeHistoryActivity activity;

	ConsumeHistoryErrorListener(final ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

		// The list is stopped and the empty tip is shown before the cause is checked, so every
		// failure branch leaves the same layout.
		activity.listView.setPullLoadEnable(false);
		activity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		activity.emptyTipView.setVisibility(View.VISIBLE);
		activity.listView.stopRefresh();
		if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else if (error.networkResponse == null) {
			activity.showToast("获取订单列表失败，请稍后再试");
		} else if (error.networkResponse.statusCode == 401) {
			AuthUtils.handleUnauthorized(activity.context);
		}else {
			activity.showToast(error.networkResponse.statusCode+"--"+new String(error.networkResponse.data));
		}
	}

}
