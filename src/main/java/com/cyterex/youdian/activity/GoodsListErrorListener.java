/*
 * Handles a failed goods-list request for SelectGoodsActivity. It closes the loading dialog, then
 * either shows a single toast or hands the failure to authorization handling.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.api.ApiClient;
import app.util2.AuthUtils;
import dialog.LoadingDialog;

class GoodsListErrorListener implements Response.ErrorListener {
    final SelectGoodsActivity selectGoodsActivity;

    GoodsListErrorListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LoadingDialog.dismiss(this.selectGoodsActivity.loadingDialog);
        // Network availability is checked first, so the no-network toast wins even when the error
        // carries a server response.
        if (!ApiClient.getInstance(this.selectGoodsActivity.context).isNetworkAvailable()) {
            Toast.makeText(this.selectGoodsActivity.context, "没有可用的网络", Toast.LENGTH_SHORT).show();
        } else if (volleyError.networkResponse != null) {
            // Only 401 is handled differently, by passing the context to
            // AuthUtils.handleUnauthorized. A 404, any other status and a missing response all
            // show the same failure toast.
            if (volleyError.networkResponse.statusCode == 401) {
                AuthUtils.handleUnauthorized(this.selectGoodsActivity.context);
            } else if (volleyError.networkResponse.statusCode == 404) {
                this.selectGoodsActivity.showToast("获取产品列表失败，请重新尝试");
            } else {
                this.selectGoodsActivity.showToast("获取产品列表失败，请重新尝试");
            }
        } else {
            this.selectGoodsActivity.showToast("获取产品列表失败，请重新尝试");
        }
    }
}
