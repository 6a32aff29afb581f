/*
 * Handles a failed request for a verification code. It re-enables unreceiveTextView first, so the
 * user can ask again whatever the outcome, and then picks a toast.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;

/**
 * 获取验证码失败
 */
class SendCodeErrorListener implements Response.ErrorListener {
    final IdentifyNumActivity activity;


    SendCodeErrorListener(IdentifyNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.unreceiveTextView.setEnabled(true);
        if (!ApiClient.getInstance(activity.getApplicationContext()).isNetworkAvailable()) {
            activity.showToast("没有可用的网络");
            return;
        }

        // No HTTP reply gives a try-later toast. 404 means no user matches the phone number, and
        // 417 gives a code-error toast. Any other status gets the generic failure toast.
        if (error.networkResponse == null) {
            activity.showToast("获取验证码失败，请稍后再试");
        } else if (error.networkResponse.statusCode == 404) {
            activity.showToast("手机号码对应的用户找不到");
        } else if (error.networkResponse.statusCode == 417) {
            activity.showToast("获取验证码异常");
        } else {
            activity.showToast("获取验证码失败");
        }
    }
}
