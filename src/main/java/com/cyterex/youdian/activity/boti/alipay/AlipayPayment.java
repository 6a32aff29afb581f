/*
 * Drives one Alipay payment: pay builds the signed pay string from the server's order info and
 * sign, then starts a worker thread that calls the SDK. The result returns through handler, which
 * calls reportResult to confirm the outcome for orderNo with the server and showResult to open the
 * result screen. handler is created along with the object, so the object must be built on a thread
 * with a Looper, normally the main thread.
 */
package com.cyterex.youdian.activity.boti.alipay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.api.ApiClient;
import app.api.AppSession;

import com.cyterex.youdian.activity.boti.bean.AlipayResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayPayment {
    Context context;
    public final static int MSG_PAY = 1;
    public final static int MSG_CHECK = 2;
    private AlipayResponse response;


    private String orderNo;
    public AlipayPayment(Context context , AlipayResponse response,String orderNo){
        this.context = context;
        this.response = response;
        this.orderNo=orderNo;
    }

    public void pay()
    {
        String orderInfo = response.getOrderInfo();
        String sign = response.getSign();

        try {
			/**
			 * 仅需对sign 做URL编码
			 */
            sign = URLEncoder.encode(sign, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the raw sign is used unchanged in the pay string.
            e.printStackTrace();
        }

        // Example: orderInfo a=1 and encoded sign S give a=1&sign="S"&sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        Runnable payRunnable = new AlipayPayRunnable( this, payInfo );
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }


    void reportResult(Boolean success){

        // The request uses the current session user's token, so a user must be logged in when the
        // payment result arrives.
        ApiClient.getInstance(context).confirmPayment(
                AppSession.getInstance(context).getUser().getToken(),
                orderNo,
                success,
                new PayNotifySuccessListener(this, success),
                new PayNotifyErrorListener(this)
        );



    }




    @SuppressLint("HandlerLeak")
    Handler handler=new PayResultHandler(this);

    void showResult(boolean success){
        Intent intentPayResult=new Intent(context,AlipayResultActivity.class);
        intentPayResult.putExtra(AlipayResultActivity.EXTRA_PAY_STATUS,success);
        context.startActivity(intentPayResult);
    }
}
