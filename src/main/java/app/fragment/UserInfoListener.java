/*
 * Handles the user-profile reply. It logs the body and parses it into a User through the
 * UserInfoType token. It then calls showUser to refresh the screen before saveUser stores the user
 * with the current session token copied in. A null parse result changes nothing.
 */
package app.fragment;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.User;

import org.json.JSONObject;

class UserInfoListener implements Response.Listener<JSONObject> {
    final MeFragment owner;

    UserInfoListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e("MeFragment", "获取用户自身信息后台返回=======" + response.toString());
        Gson gson = new Gson();
        User user = gson.fromJson(response.toString(), new UserInfoType(this).getType());

        if (user != null) {
            owner.showUser(user);

            owner.saveUser(user);
        }
    }
}
