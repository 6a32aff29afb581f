/*
 * Captures the full LoginResponse type so Gson can parse a password-reset reply into it.
 */
package com.cyterex.youdian.activity.boti;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.LoginResponse;

class LoginResponseTypeToken extends TypeToken<LoginResponse> {

    final ResetPwSuccessListener owner;
    LoginResponseTypeToken( ResetPwSuccessListener owner )
    { this.owner = owner; }
}
