/*
 * Parses the goods-list JSON array into GoodsBean items through GoodsListTypeToken, after closing
 * the loading dialog, and passes a non-empty list to the activity's handleGoodsList.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;

import dialog.LoadingDialog;

class GoodsListResponseListener implements Response.Listener<JSONArray> {
    final SelectGoodsActivity selectGoodsActivity;

    GoodsListResponseListener(SelectGoodsActivity selectGoodsActivity) {
        this.selectGoodsActivity = selectGoodsActivity;
    }

    @Override
    public void onResponse(JSONArray response) {
        LoadingDialog.dismiss(this.selectGoodsActivity.loadingDialog);
        List beans = new Gson().fromJson(response.toString(), new GoodsListTypeToken(this).getType());
        // A null parse result shows the failure toast and an empty array shows the no-goods toast,
        // so only a list with at least one item reaches handleGoodsList.
        if (beans == null) {
            this.selectGoodsActivity.showToast("获取产品失败，请重新尝试");
        } else if (beans != null && beans.size() == 0) {
            this.selectGoodsActivity.showToast("暂无产品信息");
        } else {
            this.selectGoodsActivity.handleGoodsList(beans);
        }
    }
}
