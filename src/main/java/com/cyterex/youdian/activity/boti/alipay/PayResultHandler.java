/*
 * Turns the Alipay result string posted by the worker thread into an outcome by its resultStatus,
 * running on the Looper the handler was created on.
 */
package com.cyterex.youdian.activity.boti.alipay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayResultHandler extends Handler
{

    final AlipayPayment payment;
    PayResultHandler ( AlipayPayment payment )
    { this.payment = payment; }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case AlipayPayment.MSG_PAY: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    // The server confirmation is asynchronous, so the result screen opens without
                    // waiting for it.
                    payment.reportResult(true);
                    payment.showResult(true);
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果还在等待支付结果确认
                    if (TextUtils.equals(resultInfo, "8000")) {
                        // For 8000 nothing is reported to the server and no result screen opens;
                        // only this toast shows.
                        Toast.makeText(payment.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // Any status other than 9000 or 8000 counts as failure, so it is reported
                        // to the server and the failure screen opens.
                        payment.reportResult(false);

                        payment.showResult(false);


                    }
                }
                break;
            }
        }
    }
}
