/*
 * Gson TypeToken subclass that captures User as the target type for the fromJson call in
 * UserInfoListener.
 */
package com.cyterex.youdian.activity;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.User;

class UserInfoType extends TypeToken<User> {
    final UserInfoListener listener;

    UserInfoType(UserInfoListener listener) {
        this.listener = listener;
    }
}
