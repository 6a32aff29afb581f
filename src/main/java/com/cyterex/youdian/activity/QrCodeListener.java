/*
 * Handles the QR lookup reply on MainActivity. It logs the reply, stores the parsed QRBean in the
 * activity's qrBean field, and acts on the bean's type. TERM opens SelectGoodsActivity for the
 * terminal uuid, and COUPON redeems the uuid through the activity. SUBLET, or a bean that failed
 * to parse, shows the scan-a-relevant-code toast.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONObject;

import dialog.LoadingDialog;
import app.util.AppLog;

class QrCodeListener implements Response.Listener<JSONObject> {
    final MainActivity activity;

    QrCodeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        //二维码
        LoadingDialog.dismiss(activity.loadingDialog);
        Gson gson = new Gson();
        AppLog.e("MainActivity", "二维码内容返回结果=========" + response.toString());
        activity.qrBean = gson.fromJson(response.toString(), new QrCodeType(this).getType());
        if (activity.qrBean == null) {
            Toast.makeText(activity.context, "请扫描友电相关二维码", Toast.LENGTH_SHORT).show();
        } else {
            // Each string constant sits on the left of equals, so a null type does not throw. An
            // unknown or null type matches no branch and gives no feedback.
            if ("SUBLET".equals(activity.qrBean.getType())) {
                Toast.makeText(activity.context, "请扫描友电相关二维码", Toast.LENGTH_SHORT).show();
            } else if ("TERM".equals(activity.qrBean.getType())) {
                Intent intent = new Intent(activity, SelectGoodsActivity.class);
                intent.putExtra("INTENT_TERMIMALID", activity.qrBean.getUuid());
                activity.startActivity(intent);

            } else if ("COUPON".equals(activity.qrBean.getType())) {
                // A COUPON code without a uuid gets no redeem call and no message.
                if (activity.qrBean.getUuid() != null) {
                    activity.redeemCoupon(activity.qrBean.getUuid());
                }
            }
        }

    }
}
