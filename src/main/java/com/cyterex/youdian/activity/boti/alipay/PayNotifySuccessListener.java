/*
 * Listener for the server's JSON reply to a payment confirmation, holding the payment and whether
 * that payment was reported as successful.
 */
package com.cyterex.youdian.activity.boti.alipay;

import com.android.volley.Response;

import org.json.JSONObject;

class PayNotifySuccessListener implements Response.Listener<JSONObject>
    {
        final AlipayPayment payment;
        private final Boolean success;

        PayNotifySuccessListener(AlipayPayment payment, Boolean success)
        {
            this.payment = payment;
            this.success = success;
        }

        @Override
        public void onResponse(JSONObject response) {
            if (success)
            {

            }
        }
    }
