package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error handler for a LoginActivity request that shows a plain login-failed toast for any error.
 * Unlike LoginErrorListener, it neither checks the status nor dismisses the loading dialog.
 */
class LoginNetworkErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginNetworkErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast("登录失败");
    }
}
