package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import dialoghelper.LoadingDialog;
import loghelper.LoginRedirect;
import util.ConnectivityChecker;

class MainErrorListener implements Response.ErrorListener {
    final MainActivity activity;

    MainErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(activity.loadingDialog);

        ConnectivityChecker checker = ConnectivityChecker.getInstance(activity.context);
        if (!checker.isConnected()) {
            Toast.makeText(activity.context, "没有可用的网络", Toast.LENGTH_SHORT).show();
            return;
        }

        if (error.networkResponse == null) {
            Toast.makeText(activity.context, "优惠券领取失败", Toast.LENGTH_SHORT).show();
        } else {
            if (error.networkResponse != null) {
                if (error.networkResponse.statusCode == 401){
                    LoginRedirect.toLogin(activity.context);
                }
                else if (error.networkResponse.statusCode == 403) {
                    activity.handleForbidden(error);
                } else if (error.networkResponse.statusCode == 404) {
                    activity.handleNotFound(error);
                } else if (error.networkResponse.statusCode == 409) {
                    activity.handleConflict(error);
                }
            }
        }

    }
}
