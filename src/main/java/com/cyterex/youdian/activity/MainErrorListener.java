/*
 * Error handler for coupon-claim requests from MainActivity. It dismisses the loading dialog and
 * shows a toast when the device is offline or no reply arrived. Otherwise it dispatches on the
 * HTTP status to AuthUtils or to one of the activity's coupon error methods, each of which
 * receives the whole VolleyError.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.util2.AuthUtils;
import app.api.ApiClient;

class MainErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(activity.loadingDialog);

        // Connectivity is checked before the error, so an offline device gets only the no-network
        // toast.
        if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
            Toast.makeText(activity.context, "没有可用的网络", Toast.LENGTH_SHORT).show();
            return;
        }

        if (error.networkResponse == null) {
            Toast.makeText(activity.context, "优惠券领取失败", Toast.LENGTH_SHORT).show();
        } else {
            if (error.networkResponse != null) {
                // 401 goes to AuthUtils.handleUnauthorized; 403, 404 and 409 each have their own
                // activity handler. Any other status gives no feedback beyond the dismissed
                // dialog.
                if (error.networkResponse.statusCode == 401){
                    AuthUtils.handleUnauthorized(activity.context);
                }
                else if (error.networkResponse.statusCode == 403) {
                    activity.openCouponReceive3(error);
                } else if (error.networkResponse.statusCode == 404) {
                    activity.handleCouponError(error);
                } else if (error.networkResponse.statusCode == 409) {
                    activity.openCouponReceive2(error);
                }
            }
        }

    }
}
