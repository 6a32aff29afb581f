/*
 * Handles the login token reply. It parses a LoginResponse and then branches on the activity's
 * autoLogin flag. The auto-login path clears any stored user and calls onAutoLoginSuccess. A
 * manual login passes the token, plus the username and password kept in this listener, to
 * onLoginSuccess.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.LoginResponse;

import org.json.JSONObject;

import app.api.AppSession;
import dialog.LoadingDialog;

/**
 * 登陆响应
 */
class LoginResponseListener implements Response.Listener<JSONObject> {
    final LoginActivity activity;
    private final String username;
    private final String password;

    LoginResponseListener(LoginActivity activity, String username, String password) {
        this.activity = activity;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(JSONObject response) {

        Gson gson = new Gson();
        LoginResponse loginResponse = gson.fromJson(response.toString(),
                new LoginResponseType(this).getType());
        // In auto-login mode the loading dialog is dismissed here before branching. In manual mode
        // this listener dismisses it only when parsing yields null.
        if (activity.autoLogin){
            LoadingDialog.dismiss(activity.loadingDialog);
        }

        if (loginResponse == null) {
            LoadingDialog.dismiss(activity.loadingDialog);
            activity.showToast("登录失败，请稍后重试");
        } else if (activity.autoLogin) {
            // The previously saved user is cleared first, so it is no longer in AppSession when
            // onAutoLoginSuccess runs.
            if(AppSession.getInstance(activity).getUser() != null) {
                AppSession.getInstance(activity).clearUser();
            }
            activity.onAutoLoginSuccess(loginResponse.getAccess_token());
        }else {
            activity.onLoginSuccess(loginResponse.getAccess_token(),username,password);
        }
    }
}
