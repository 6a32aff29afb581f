/*
 * Handles errors from the BEFORE notification query. Only an HTTP 401 reply calls
 * AuthUtils.handleUnauthorized with the host activity; any other error, or one with no network
 * response, is ignored.
 */
package app.fragment;

import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SystemNotificationErrorListener implements Response.ErrorListener {
    final MeFragment owner;

    SystemNotificationErrorListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (error.networkResponse != null
                && error.networkResponse.statusCode == 401) {
            AuthUtils.handleUnauthorized(owner.getActivity());
        }
    }
};
