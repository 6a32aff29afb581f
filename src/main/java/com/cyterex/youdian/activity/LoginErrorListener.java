/*
 * Failure handler for the login request. It dismisses the loading dialog, logs the error under the
 * tag "login", and picks a toast from the HTTP status.
 */
package com.cyterex.youdian.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;

/**
 * 登陆失败
 */
class LoginErrorListener implements Response.ErrorListener {
    final LoginActivity activity;

    LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(activity.loadingDialog);
        Log.e("login", error.toString());
        if (error.networkResponse != null) {
            // 400 is the only status reported as a wrong username or password. Any other status,
            // or no HTTP reply at all, gets the generic try-later toast.
            if (error.networkResponse.statusCode == 400) {
                activity.showToast("用户名或密码不正确");
            } else {
                activity.showToast("登录失败，请稍后重试");
            }
        } else {
            activity.showToast("登录失败，请稍后重试");
        }

    }
}
