/*
 * After a successful rename, writes the activity's newName into the session's user and saves it,
 * clears the inputs, confirms with a toast and closes the screen.
 */
package com.cyterex.youdian.activity.boti;

import app.api.AppSession;
import dialog.LoadingDialog;

import com.android.volley.Response;
import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.User;

class ResetUserNameSuccessListener implements Response.Listener<Void>{

    final ResetUserNameActivity activity;

    ResetUserNameSuccessListener( ResetUserNameActivity activity )
    { this.activity = activity; }

    @Override
    public void onResponse(Void response) {
        LoadingDialog.dismiss(activity.progressDialog);
        User user = AppSession.getInstance(activity).getUser();
        user.setName(activity.newName);
        AppSession.getInstance(activity).saveUser(user);
        activity.clearInputs();

        activity.showToast("修改成功");


        activity.finish();
        // This must follow finish so the closing screen slides right, with no enter animation (0)
        // for the screen beneath.
        activity.overridePendingTransition(0, R.anim.base_slide_right_out);

    }
}
