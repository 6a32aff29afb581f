/*
 * Volley success callback with an empty Void body; it only passes control to
 * IdentifyNumActivity.onIdentifySuccess.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

class IdentifySuccessListener implements Response.Listener<Void> {
	final IdentifyNumActivity activity;

	IdentifySuccessListener(IdentifyNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Void response) {
		this.activity.onIdentifySuccess();
	}
}
