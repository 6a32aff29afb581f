/*
 * Volley error callback for IdentifyNumActivity: it dismisses the activity's loading dialog and
 * shows a login-failed toast, whatever the error was.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;

class IdentifyErrorListener implements Response.ErrorListener {
	final IdentifyNumActivity activity;

	IdentifyErrorListener(IdentifyNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LoadingDialog.dismiss(this.activity.loadingDialog);
		this.activity.showToast("登录失败，请稍后重试");
	}
}
