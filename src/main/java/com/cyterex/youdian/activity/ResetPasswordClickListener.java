/*
 * Click handler that opens ResetPwActivity through UserAccountActivity.openActivity; the clicked
 * view is not used.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.cyterex.youdian.activity.boti.ResetPwActivity;

class ResetPasswordClickListener implements View.OnClickListener {
    final UserAccountActivity userAccountActivity;

    ResetPasswordClickListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.userAccountActivity.openActivity(ResetPwActivity.class);
    }
}
