/*
 * Forwards any click on the view it is attached to to RechargeActivity.payOnClick.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class RechargePayClickListener implements View.OnClickListener {
    final RechargeActivity activity;

    RechargePayClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.payOnClick();
    }
}
