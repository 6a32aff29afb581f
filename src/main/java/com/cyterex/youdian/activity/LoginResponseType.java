/*
 * Gson TypeToken subclass that captures LoginResponse as the target type for the fromJson call in
 * LoginResponseListener.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.LoginResponse;

class LoginResponseType extends TypeToken<LoginResponse> {
    final LoginResponseListener listener;

    LoginResponseType(LoginResponseListener listener) {
        this.listener = listener;
    }
}
