/*
 * On a successful logout request it calls UserAccountActivity.logout and ignores the response
 * text; the error listener calls the same method.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

class LogoutResponseListener implements Response.Listener<String> {
    final UserAccountActivity userAccountActivity;

    LogoutResponseListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onResponse(String response) {
        this.userAccountActivity.logout();
    }
}
