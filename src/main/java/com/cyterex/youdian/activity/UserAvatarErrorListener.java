/*
 * Reports why an avatar update failed. It checks network availability first, then a missing
 * response, then a 401, which goes to the unauthorized handler. Any other status gets a generic
 * failure toast.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;

class UserAvatarErrorListener implements Response.ErrorListener {

	final UserAccountActivity activity;

	UserAvatarErrorListener(final UserAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (!ApiClient.getInstance(activity.self).isNetworkAvailable()) {
			activity.showToast("没有可用的网络");
		} else {
			if (error.networkResponse == null) {
				activity.showToast("更新头像失败，请稍后再试");
			} else if (error.networkResponse.statusCode == 401) {
				AuthUtils.handleUnauthorized(activity.self);
			} else {
				activity.showToast("更新头像失败");
			}
		}
	}

}
