/*
 * Error handler for the QR lookup request. It dismisses the loading dialog and shows either a
 * no-network toast or a toast asking for a relevant QR code. The HTTP status is not checked, so
 * every server failure is reported as an unrecognised code.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialog.LoadingDialog;
import app.api.ApiClient;

class QrCodeErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    QrCodeErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LoadingDialog.dismiss(activity.loadingDialog);
        if (!ApiClient.getInstance(activity.context).isNetworkAvailable()) {
            Toast.makeText(activity.context, "没有可用的网络!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity.context, "请扫描友电相关二维码", Toast.LENGTH_SHORT).show();
        }
    }
}
