/*
 * Forwards any click on the view it is set on to the activity's submitNewUserName.
 */
package com.cyterex.youdian.activity.boti;

import android.view.View;

class ResetUserNameClickListener implements View.OnClickListener{

    final ResetUserNameActivity activity;

    ResetUserNameClickListener( ResetUserNameActivity activity )
    { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.submitNewUserName();
    }
}
