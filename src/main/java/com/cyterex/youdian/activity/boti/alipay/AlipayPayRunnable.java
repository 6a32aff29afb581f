/*
 * Calls the Alipay SDK's blocking PayTask.pay on a worker thread and posts the raw result string
 * to the payment's handler as MSG_PAY. Handling of that result then happens on the handler's
 * thread.
 */
package com.cyterex.youdian.activity.boti.alipay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable
{
    final AlipayPayment payment;

    private final String payParams;
    AlipayPayRunnable( AlipayPayment payment, String payParams)
    {
        this.payment = payment;
        this.payParams = payParams;
    }

    @Override
    public void run() {
        // The cast requires payment.context to be an Activity, and any other Context throws
        // ClassCastException here.
        PayTask alipay = new PayTask((Activity) payment.context);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payParams);

        Message msg = new Message();
        msg.what = AlipayPayment.MSG_PAY;
        msg.obj = result;
        payment.handler.sendMessage(msg);
    }
}
