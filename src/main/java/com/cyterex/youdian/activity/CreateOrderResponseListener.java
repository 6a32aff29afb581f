/*
 * Handles a create-order reply. It first clears the loading dialog and re-enables confirm, then
 * picks the ivOrderState image from the status code and the packet type of currentGoods, and shows
 * stateDialog. Only statuses 204 and 200 lead to the dialog; any other status stops after the
 * first two steps. currentGoods must be set with a non-null packet type, because equals is called
 * on it.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.CreateOrderResponse;

import app.api.ApiResult;
import dialog.LoadingDialog;

class CreateOrderResponseListener implements Response.Listener<ApiResult> {
    final SelectGoodsActivity selectGoodsActivity;

    CreateOrderResponseListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onResponse(ApiResult response) {
        LoadingDialog.dismiss(this.selectGoodsActivity.loadingDialog);
        this.selectGoodsActivity.btnConfirm.setEnabled(true);
        // A 204 has no body to read, so the image depends only on the packet type:
        // BATTERY_GOODS_PACKET gives order_state_6 and every other type gives order_state_5.
        if (response.getStatusCode() == 204) {
            if (this.selectGoodsActivity.currentGoods.getGoodsPacketType().equals("BATTERY_GOODS_PACKET")) {
                this.selectGoodsActivity.ivOrderState.setImageResource(R.drawable.order_state_6);
            } else {
                this.selectGoodsActivity.ivOrderState.setImageResource(R.drawable.order_state_5);
            }
            this.selectGoodsActivity.stateDialog.show();
        } else if (response.getStatusCode() == 200) {
            // A 200 body is parsed into CreateOrderResponse. A null result shows a retry toast and
            // returns without showing the dialog.
            CreateOrderResponse createOrderResponse = (CreateOrderResponse) new Gson().fromJson(response.getJson().toString(), new CreateOrderTypeToken(this).getType());
            if (createOrderResponse == null) {
                this.selectGoodsActivity.showToast("创建订单失败，请重新尝试");
                return;
            }
            this.selectGoodsActivity.showToast("登记成功，请取出您的友电");
            // The confirm popup is dismissed only if it is still showing.
            if (this.selectGoodsActivity.confirmPopup.isShowing()) {
                this.selectGoodsActivity.confirmPopup.dismiss();
            }
            // Image choice: BATTERY_GOODS_PACKET gives order_state_3 and DATALINE_GOODS_PACKET
            // gives order_state_1. Any other type gives order_state_4 when the response has no
            // lease and order_state_2 when it has one.
            if (this.selectGoodsActivity.currentGoods.getGoodsPacketType().equals("BATTERY_GOODS_PACKET")) {
                this.selectGoodsActivity.ivOrderState.setImageResource(R.drawable.order_state_3);
            } else if (this.selectGoodsActivity.currentGoods.getGoodsPacketType().equals("DATALINE_GOODS_PACKET")) {
                this.selectGoodsActivity.ivOrderState.setImageResource(R.drawable.order_state_1);
            } else {
                if (createOrderResponse.getLease() == null) {
                    this.selectGoodsActivity.ivOrderState.setImageResource(R.drawable.order_state_4);
                } else {
                    this.selectGoodsActivity.ivOrderState.setImageResource(R.drawable.order_state_2);
                }
            }
            this.selectGoodsActivity.stateDialog.show();
        }
    }
}
