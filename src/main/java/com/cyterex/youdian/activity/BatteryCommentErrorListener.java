/*
 * Handles a failed load of the battery comment board. It closes the loading dialog, then picks one
 * outcome by checking, in order, device connectivity, whether any HTTP reply arrived, and whether
 * the status is 401.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.api.ApiClient;
import app.util2.AuthUtils;

class BatteryCommentErrorListener implements Response.ErrorListener {
    final MyBatteryDetailActivity activity;

    BatteryCommentErrorListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(this.activity.loadingDialog);
        // Connectivity is checked first, so an offline device gets the no-network toast even when
        // the error carries a status code.
        if(!ApiClient.getInstance(this.activity.getApplicationContext()).isNetworkAvailable()) {
            Toast.makeText(this.activity.getApplicationContext(), "没有可用的网络", Toast.LENGTH_SHORT).show();
        } else if(error.networkResponse == null) {
            Toast.makeText(this.activity.getApplicationContext(), "获取留言板失败，请稍后再试", Toast.LENGTH_SHORT).show();
        } else if(error.networkResponse.statusCode == 401) {
            // A 401 is passed to AuthUtils.handleUnauthorized and gets no toast here.
            AuthUtils.handleUnauthorized(this.activity.getApplicationContext());
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "获取留言板失败", Toast.LENGTH_SHORT).show();
        }

    }
}
