package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.cyterex.youdian.activity.DialogHelper;
import login.LoginRedirect;

class CreateOrderErrorListener implements Response.ErrorListener {
    final SelectGoodsActivity selectGoodsActivity;

    CreateOrderErrorListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DialogHelper.hide(this.selectGoodsActivity.loadingDialog);
        this.selectGoodsActivity.btnConfirm.setEnabled(true);
        if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse == null) {
                this.selectGoodsActivity.showToast("创建订单失败，请稍候重试");
            }
            if (volleyError.networkResponse.statusCode == 401) {
                LoginRedirect.redirect(this.selectGoodsActivity.context);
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
