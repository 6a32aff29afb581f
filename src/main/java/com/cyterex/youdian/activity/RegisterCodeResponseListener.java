/*
 * On a successful code request, whose body is ignored as Void, opens IdentifyNumActivity with the
 * entered phone under register_phone and finishes the registration screen.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;

import com.android.volley.Response;

import dialog.LoadingDialog;

class RegisterCodeResponseListener implements Response.Listener<Void> {
    final RegisterActivity activity;

    RegisterCodeResponseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Void response) {
        LoadingDialog.dismiss(this.activity.loadingDialog);
        Intent intent = new Intent(this.activity, IdentifyNumActivity.class);
        intent.putExtra("register_phone", this.activity.phone);
        this.activity.startActivity(intent);
        // Finishing removes RegisterActivity from the back stack, so Back from the next screen
        // does not return here.
        this.activity.finish();
    }
}
