package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserAccountErrorListener implements Response.ErrorListener {
    final UserAccountActivity userAccountActivity;

    UserAccountErrorListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.userAccountActivity.logout();
    }
}
