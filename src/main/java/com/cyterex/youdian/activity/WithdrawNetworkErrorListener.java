/*
 * Minimal error handler for a withdraw-screen request. It reports a missing network or sends a 401
 * to the unauthorized handler, and it ignores every other failure without a message.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;

class WithdrawNetworkErrorListener implements Response.ErrorListener {

	final WithdrawActivity activity;

	WithdrawNetworkErrorListener(final WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if(!ApiClient.getInstance(activity.getApplicationContext())
				.isNetworkAvailable()){
			activity.showToast("没有可用的网络");
		}else if (error.networkResponse != null) {
			if (error.networkResponse.statusCode == 401) {
				AuthUtils.handleUnauthorized(activity.getApplicationContext());
			}
		}
	}

}
