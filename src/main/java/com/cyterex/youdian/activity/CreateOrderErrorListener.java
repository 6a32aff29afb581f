/*
 * Handles a failed create-order request from SelectGoodsActivity. It closes the loading dialog,
 * re-enables the confirm button, then reacts according to the HTTP status of the failure.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.util2.AuthUtils;
import dialog.LoadingDialog;

class CreateOrderErrorListener implements Response.ErrorListener {
    final SelectGoodsActivity selectGoodsActivity;

    CreateOrderErrorListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Both steps run before any branching, so the user can submit again whatever the error
        // was.
        LoadingDialog.dismiss(this.selectGoodsActivity.loadingDialog);
        this.selectGoodsActivity.btnConfirm.setEnabled(true);
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse == null) {
                this.selectGoodsActivity.showToast("创建订单失败，请稍候重试");
            }
            // A 401 goes to AuthUtils.handleUnauthorized and a 403 passes the whole error to
            // handleOrderError. Any other status, or an error with no network response, shows the
            // generic failure toast.
            if (volleyError.networkResponse.statusCode == 401) {
                AuthUtils.handleUnauthorized(this.selectGoodsActivity.context);
            } else if (volleyError.networkResponse.statusCode == 403) {
                this.selectGoodsActivity.handleOrderError(volleyError);
            } else {
                this.selectGoodsActivity.showToast("创建订单失败，请稍候重试");
            }
        } else {
            this.selectGoodsActivity.showToast("创建订单失败，请稍候重试");
        }
    }
}
