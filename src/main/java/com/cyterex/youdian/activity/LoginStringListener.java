package com.cyterex.youdian.activity;

import com.android.volley.Response;

/**
 * 请求成功后自动登录
 */
class LoginStringListener implements Response.Listener<String> {
    final LoginActivity activity;
    private final String username;
    private final String password;

    LoginStringListener(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(String s) {
        activity.autoLogin = true;
        activity.requestLogin(username, password);
    }
}
