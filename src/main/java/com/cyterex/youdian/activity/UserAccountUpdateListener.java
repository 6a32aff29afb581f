package com.cyterex.youdian.activity;

import com.android.volley.Response;

class UserAccountUpdateListener implements Response.Listener<String> {
    final UserAccountActivity userAccountActivity;

    UserAccountUpdateListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onResponse(String response) {
        this.userAccountActivity.logout();
    }
}
