/*
 * When the logout request fails, it still calls UserAccountActivity.logout, so the local sign-out
 * runs whether or not the server call succeeds.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LogoutErrorListener implements Response.ErrorListener {
    final UserAccountActivity userAccountActivity;

    LogoutErrorListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.userAccountActivity.logout();
    }
}
