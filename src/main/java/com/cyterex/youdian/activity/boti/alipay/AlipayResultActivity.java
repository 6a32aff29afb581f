/*
 * Shows the outcome of a recharge payment from the boolean PAY_STATUS extra, treating a missing
 * extra as failure. On success it shows the success layout and, only when
 * RechargeActivity.fromBalanceShortage is set, posts a RechargeSuccessEvent. On failure it shows
 * the failure layout with a back title.
 */
package com.cyterex.youdian.activity.boti.alipay;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import event.RechargeSuccessEvent;
import app.util.AppLog;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.BaseActivity;
import com.cyterex.youdian.activity.RechargeActivity;

import de.greenrobot.event.EventBus;

/**
 * 支付完成，确认结果。成功失败
 */
public class AlipayResultActivity extends BaseActivity {
    public static final String EXTRA_PAY_STATUS = "PAY_STATUS";

    /**
     * Read by both click listeners to decide whether closing this screen should also post
     * CloseRechargeEvent.
     */
    boolean paySuccess=false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        paySuccess = intent.getBooleanExtra(EXTRA_PAY_STATUS, false);

        if(paySuccess){

            AppLog.e("AlipayResultActivity","支付完成=======LEASE_NOMOMEY的值为"+RechargeActivity.fromBalanceShortage);
            if(RechargeActivity.fromBalanceShortage)
            EventBus.getDefault().post(new RechargeSuccessEvent());
            setContentView(R.layout.activity_pay_result_success);
            ((TextView)findViewById(R.id.pay_title)).setText("充值成功");
            findViewById(R.id.pay_back).setOnClickListener(new PayResultBackClickListener(this));
        }else {
            setContentView(R.layout.activity_pay_result_fail);
            setBackTitle( "充值失败" );
        }

        // view_backbtn is looked up after either layout is set, so both layouts must contain it.
        findViewById(R.id.view_backbtn).setOnClickListener(new PayResultCloseClickListener(this));
    }
}
