/*
 * Handles a failed add-comment request on the battery detail screen. It first dismisses the
 * activity's loading dialog, then gives one reaction based on connectivity and the HTTP status.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.util2.AuthUtils;
import app.api.ApiClient;

class AddCommentErrorListener implements Response.ErrorListener {
    final MyBatteryDetailActivity activity;


    AddCommentErrorListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(activity.loadingDialog);
        // Connectivity is checked first, so an offline device gets only the no-network toast and
        // none of the status handling below.
        if (!ApiClient.getInstance(activity.getApplicationContext()).isNetworkAvailable()) {
            Toast.makeText(activity.getApplicationContext(), "没有可用的网络", Toast
                    .LENGTH_SHORT).show();
            return;
        }

        // A null networkResponse means no HTTP reply arrived, so there is no status code to read
        // and a try-later toast is shown.
        if (error.networkResponse == null) {
            Toast.makeText(activity.getApplicationContext(), "添加留言失败，请稍后再试",
                    Toast.LENGTH_SHORT).show();
        } else if (error.networkResponse.statusCode == 401){
            AuthUtils.handleUnauthorized(activity.getApplicationContext());
        }
        else {
            Toast.makeText(activity.getApplicationContext(), "添加留言失败", Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
