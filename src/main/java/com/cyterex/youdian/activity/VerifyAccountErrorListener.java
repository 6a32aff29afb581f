/*
 * Error handler for the account verification request. It dismisses the loading dialog and shows a
 * generic try-later toast, without checking the status or connectivity.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;

class VerifyAccountErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    VerifyAccountErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(activity.loadingDialog);
        activity.showToast("登录失败，请稍后重试");
    }
}
