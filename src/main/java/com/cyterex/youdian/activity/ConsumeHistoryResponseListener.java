package com.cyterex.youdian.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.OrderHistoryBean;

import org.json.JSONObject;

class ConsumeHistoryResponseListener implements Response.Listener<JSONObject> {
    final ConsumeHistoryActivity consumeHistoryActivity;

    ConsumeHistoryResponseListener(ConsumeHistoryActivity consumeHistoryActivity) {
        this.consumeHistoryActivity = consumeHistoryActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.consumeHistoryActivity.listView.stopRefresh();
        OrderHistoryBean orderHistoryBean = (OrderHistoryBean) new Gson().fromJson(response.toString(), new ConsumeHistoryTypeToken(this).getType());
        if (orderHistoryBean == null || orderHistoryBean.getOrders() == null || orderHistoryBean.getOrders().size() == 0) {
            this.consumeHistoryActivity.listView.setPullLoadEnable(false);
            this.consumeHistoryActivity.listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            this.consumeHistoryActivity.tvTips.setVisibility(View.VISIBLE);
            this.consumeHistoryActivity.adapter.setOrders(null);
            return;
        }

        this.consumeHistoryActivity.listView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.consumeHistoryActivity.tvTips.setVisibility(View.GONE);

        this.consumeHistoryActivity.orders = orderHistoryBean.getOrders();

        this.consumeHistoryActivity.adapter.setOrders(this.consumeHistoryActivity.orders);
        this.consumeHistoryActivity.pageOffset++;
        this.consumeHistoryActivity.pageCount = orderHistoryBean.getPageable().getTotalPages();
        if (this.consumeHistoryActivity.pageOffset == this.consumeHistoryActivity.pageCount) {
            this.consumeHistoryActivity.listView.setPullLoadEnable(false);
        } else {
            this.consumeHistoryActivity.listView.setPullLoadEnable(true);
        }
    }
}
