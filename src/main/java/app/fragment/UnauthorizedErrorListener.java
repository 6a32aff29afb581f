/*
 * Handles errors from MeFragment's user-profile request. It acts only when ApiClient reports the
 * network as available and the server answered HTTP 401; it then passes the host activity to
 * AuthUtils.handleUnauthorized. Any other failure is dropped without a message.
 */
package app.fragment;

import app.api.ApiClient;
import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UnauthorizedErrorListener implements Response.ErrorListener {
    final MeFragment owner;

    UnauthorizedErrorListener(MeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ApiClient client = ApiClient.getInstance(owner.getActivity());

        if (client.isNetworkAvailable()) {
            if (error.networkResponse != null
                    && error.networkResponse.statusCode == 401) {
                AuthUtils.handleUnauthorized(owner.getActivity());
            }
        }
    }
}
