/*
 * Volley error callback for registration: it dismisses the loading dialog, then shows an
 * already-registered toast for HTTP 409 and a retry toast otherwise.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;

class RegisterErrorListener implements Response.ErrorListener {
	final IdentifyNumActivity activity;

	RegisterErrorListener(IdentifyNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss(this.activity.loadingDialog);
		// networkResponse is null when no HTTP reply arrived, such as on a timeout.
		if (error.networkResponse != null) {
			if (error.networkResponse.statusCode == 409) {
				this.activity.showToast("很抱歉，该手机号码已注册");
			} else {
				this.activity.showToast("注册失败，请重新尝试");
			}
		} else {
			this.activity.showToast("注册失败，请重新尝试");
		}
	}
}
