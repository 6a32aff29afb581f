package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.cyterex.youdian.activity.DialogHelper;
import login.LoginRedirect;
import network.ConnectivityChecker;

class GoodsListErrorListener implements Response.ErrorListener {
    final SelectGoodsActivity selectGoodsActivity;

    GoodsListErrorListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        DialogHelper.hide(this.selectGoodsActivity.loadingDialog);
        if (!ConnectivityChecker.getInstance(this.selectGoodsActivity.context).isNetworkAvailable()) {
            Toast.makeText(this.selectGoodsActivity.context, "没有可用的网络", 0).show();
        } else if (volleyError.networkResponse != null) {
            if (volleyError.networkResponse.statusCode == 401) {
                LoginRedirect.redirect(this.selectGoodsActivity.context);
            } else if (volleyError.networkResponse.statusCode == 404) {
                this.selectGoodsActivity.showToast("获取产品列表失败，请重新尝试");
            }
        } else {
            this.selectGoodsActivity.showToast("获取产品列表失败，请重新尝试");
        }
    }
}
