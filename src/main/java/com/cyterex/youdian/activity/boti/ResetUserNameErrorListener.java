/*
 * Handles a failed rename request by closing the loading dialog and then telling offline failures
 * from online ones. On an online failure whose HTTP status is 401, it also hands the activity to
 * the shared unauthorized handler.
 */
package com.cyterex.youdian.activity.boti;

import app.api.ApiClient;
import dialog.LoadingDialog;
import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetUserNameErrorListener implements Response.ErrorListener{

    final ResetUserNameActivity activity;

    ResetUserNameErrorListener( ResetUserNameActivity activity )
    { this.activity = activity; }

    @Override
    public void onErrorResponse(VolleyError error) {
        LoadingDialog.dismiss(activity.progressDialog);
        if (!ApiClient.getInstance(activity).isNetworkAvailable()) {
            activity.showToast("没有可用的网络");
        } else {
            //未准确指定错误原因，因此不管是什么原因都提示修改失败
            activity.showToast("修改失败，请重新尝试");

            // networkResponse is null when no HTTP reply arrived, as on a timeout, so it is
            // checked before the status code is read.
            if (error.networkResponse != null) {
                if (error.networkResponse.statusCode == 401)
                    AuthUtils.handleUnauthorized(activity);
            }
        }
    }
}
