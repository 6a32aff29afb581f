/*
 * Click handler that opens ResetUserNameActivity through UserAccountActivity.openActivity; the
 * clicked view is not used.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.cyterex.youdian.activity.boti.ResetUserNameActivity;

class ResetUserNameClickListener implements View.OnClickListener {
    final UserAccountActivity userAccountActivity;

    ResetUserNameClickListener(UserAccountActivity userAccountActivity) {
        this.userAccountActivity = userAccountActivity;
    }

    @Override
    public void onClick(View view) {
        this.userAccountActivity.openActivity(ResetUserNameActivity.class);
    }
}
