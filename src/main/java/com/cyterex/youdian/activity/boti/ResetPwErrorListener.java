/*
 * On any failed password-change request, closes the activity's loading dialog and shows one fixed
 * failure toast, whatever the error was and whether or not the network is up.
 */
package com.cyterex.youdian.activity.boti;

import dialog.LoadingDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResetPwErrorListener implements Response.ErrorListener{

    final ResetPwActivity activity;

    ResetPwErrorListener( ResetPwActivity activity )
    { this.activity = activity; }

    @Override
    public void onErrorResponse( VolleyError error )
    {
        LoadingDialog.dismiss(activity.progressDialog);
        //未准确指定错误原因，因此不管是什么原因都提示密码修改失败
        activity.showToast( "密码修改失败，请稍后重试" );
    }
}
