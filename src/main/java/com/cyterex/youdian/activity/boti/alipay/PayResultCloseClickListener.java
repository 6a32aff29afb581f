/*
 * Finishes the result screen on a tap of view_backbtn and posts CloseRechargeEvent only when the
 * payment succeeded.
 */
package com.cyterex.youdian.activity.boti.alipay;

import android.view.View;

import event.CloseRechargeEvent;

import de.greenrobot.event.EventBus;

class PayResultCloseClickListener implements View.OnClickListener {
    final AlipayResultActivity activity;

    PayResultCloseClickListener(AlipayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // finish only schedules closing, so the event post below still runs.
        activity.finish();
        if (activity.paySuccess)
            EventBus.getDefault().post(new CloseRechargeEvent());
    }
}
