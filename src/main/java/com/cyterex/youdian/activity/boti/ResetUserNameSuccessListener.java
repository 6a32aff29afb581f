package com.cyterex.youdian.activity.boti;

import app.util.DialogUtil;

import com.android.volley.Response;
import com.cyterex.youdian.R;

class ResetUserNameSuccessListener implements Response.Listener<Void>{

    final ResetUserNameActivity activity;

    ResetUserNameSuccessListener( ResetUserNameActivity activity )
    { this.activity = activity; }

    @Override
    public void onResponse(Void response) {
        DialogUtil.dismissDialog(activity.progressDialog);
        activity.clearInputs();

        activity.showToast("修改成功");


        activity.finish();
        activity.overridePendingTransition(0, R.anim.base_slide_right_out);

    }
}
