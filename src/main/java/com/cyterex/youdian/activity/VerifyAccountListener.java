/*
 * After a successful verification reply, it ignores the body and sets the activity's autoLogin
 * flag. It then starts a login with the stored username and password, so LoginResponseListener
 * takes its auto-login branch.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * 请求成功后自动登录
 */
class VerifyAccountListener implements Response.Listener<JSONObject> {
    final LoginActivity activity;
    private final String username;
    private final String password;

    VerifyAccountListener(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(JSONObject response) {
        activity.autoLogin = true;
        activity.requestLogin(username, password);
    }
}
