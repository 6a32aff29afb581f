/*
 * After a successful password change, parses the server's reply as a login response and replaces
 * the stored user's token with the returned access token. It then saves the user back to the
 * session, closes the loading dialog, confirms with a toast and finishes the screen.
 */
package com.cyterex.youdian.activity.boti;

import app.api.AppSession;
import dialog.LoadingDialog;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.LoginResponse;
import com.cyterex.youdian.bean.User;

class ResetPwSuccessListener implements Response.Listener<String>{

    final ResetPwActivity activity;

    ResetPwSuccessListener( ResetPwActivity activity )
    { this.activity = activity; }


    @Override
    public void onResponse( String response )
    {
        LoginResponse loginResp = new Gson().fromJson( response.toString(), new LoginResponseTypeToken(this).getType() );

        //修改session中的token。
        User user = AppSession.getInstance(activity.getApplicationContext()).getUser();
        // The session's user must already exist here, since its token is overwritten in place
        // before being saved.
        user.setToken( loginResp.getAccess_token() );
        AppSession.getInstance(activity.getApplicationContext()).saveUser(user);

        LoadingDialog.dismiss(activity.progressDialog);
        activity.showToast( "密码修改成功" );
        activity.finish();

    }
}
