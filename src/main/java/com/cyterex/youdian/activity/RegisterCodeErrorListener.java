/*
 * Handles a failed verification-code request during registration. After dismissing the loading
 * dialog, it maps offline, no reply, 404 and 417 to separate toasts and any other status to a
 * generic one.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.api.ApiClient;

class RegisterCodeErrorListener implements Response.ErrorListener {
    final RegisterActivity activity;

    RegisterCodeErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(this.activity.loadingDialog);
        if(!ApiClient.getInstance(this.activity.getApplicationContext()).isNetworkAvailable()) {
            this.activity.showToast("没有可用的网络");
        } else if(error.networkResponse == null) {
            this.activity.showToast("获取验证码失败，请稍后再试");
        } else if(error.networkResponse.statusCode == 404) {
            this.activity.showToast("手机号码对应的用户找不到");
        } else if(error.networkResponse.statusCode == 417) {
            this.activity.showToast("获取验证码异常");
        } else {
            this.activity.showToast("获取验证码失败");
        }

    }
}
