/*
 * Gson TypeToken that captures User as the parse target for UserInfoListener.
 */
package app.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.User;

class UserInfoType extends TypeToken<User> {
    final UserInfoListener owner;

    UserInfoType(UserInfoListener owner) {
        this.owner = owner;
    }
}
