package com.cyterex.youdian.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 请求成功后自动登录
 */
class LoginStringListener implements Response.Listener<JSONObject> {
    final LoginActivity activity;
    private final String username;
    private final String password;

    LoginStringListener(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(JSONObject s) {
        activity.autoLogin = true;
        activity.requestLogin(username, password);
    }
}
