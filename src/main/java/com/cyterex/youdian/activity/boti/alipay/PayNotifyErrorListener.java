/*
 * Handles a failed payment-confirmation request: a 401 reply goes to the shared unauthorized
 * handler with the payment's context. A 404, any other status and errors without an HTTP reply
 * cause no action.
 */
package com.cyterex.youdian.activity.boti.alipay;

import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PayNotifyErrorListener implements Response.ErrorListener
    {
        final AlipayPayment payment;
        PayNotifyErrorListener(AlipayPayment payment)
        {
            this.payment = payment;
        }

        @Override
        public void onErrorResponse(VolleyError error) {

            if (error.networkResponse != null) {
                switch (error.networkResponse.statusCode) {
                    case 404:

                        break;
                    case 401:
                        AuthUtils.handleUnauthorized(payment.context);
                }
            }
        }
    }
