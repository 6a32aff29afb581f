/*
 * Final step of a manual login. It parses the user profile and saves a User, holding the access
 * token given to this listener, into AppSession. It then opens MainActivity and finishes
 * LoginActivity. If the parse yields null, a login-failed toast is shown instead.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.User;

import org.json.JSONObject;

import app.api.AppSession;

/**
 * 获取用户详细信息
 */
class UserInfoListener implements Response.Listener<JSONObject> {
    final LoginActivity activity;
    private final String accessToken;

    UserInfoListener(LoginActivity activity, String accessToken) {
        this.activity = activity;
        this.accessToken = accessToken;
    }

    @Override
    public void onResponse(JSONObject response) {
        Gson gson = new Gson();
        User userResponse = gson.fromJson(response.toString(),
                new UserInfoType(this).getType());

        if(userResponse != null) {

            // The saved User copies the parsed profile fields and adds the accessToken from this
            // listener's constructor. The argument order must match the User constructor.
            AppSession.getInstance(activity).saveUser(new User(userResponse.getCityId(), userResponse
                    .getUuid(), userResponse.getName(), userResponse.getBalance(),
                    userResponse.getPhone(), userResponse.getEmail(), userResponse
                    .getPicture(), userResponse.getAccountName(), accessToken,userResponse.getGiftAmount()
                    ,userResponse.getDepositAmount(),userResponse.getFrozenAmmount()));

            // LoginActivity is finished after MainActivity starts, so going back does not return
            // to the login screen.
            activity.startActivity(new Intent(activity,MainActivity.class));
            activity.finish();

        }else {
            activity.showToast("登录失败");
        }

    }
}
