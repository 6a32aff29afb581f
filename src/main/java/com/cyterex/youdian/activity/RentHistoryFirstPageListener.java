/*
 * Fills the rent-history list with the first page of orders. The JSON is parsed into
 * OrderHistoryBean and the tips view is hidden when orders exist; pageOffset compared with
 * pageCount then decides whether load-more stays enabled.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.OrderHistoryBean;

import org.json.JSONObject;

class RentHistoryFirstPageListener implements Response.Listener<JSONObject> {
    final RentHistoryActivity activity;

    RentHistoryFirstPageListener(RentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        OrderHistoryBean bean = new Gson().fromJson(response.toString(), new RentHistoryFirstPageTypeToken(this).getType());
        this.activity.orders = bean.getOrders();
        if(bean != null && bean.getOrders() != null && bean.getOrders().size() != 0) {
            this.activity.tvTips.setVisibility(View.GONE);
            this.activity.adapter.setOrders(this.activity.orders);
            // pageOffset counts pages loaded. With totalPages 2, it goes from 0 to 1, stays below
            // pageCount, and load-more is enabled.
            this.activity.pageOffset = this.activity.pageOffset + 1;
            this.activity.pageCount = bean.getPageable().getTotalPages();
            if(this.activity.pageOffset == this.activity.pageCount) {
                this.activity.listView.setPullLoadEnable(false);
            } else {
                this.activity.listView.setPullLoadEnable(true);
            }
        } else {
            // With no orders, load-more is disabled and the tips view shown, and the adapter is
            // not changed. This path also never calls stopRefresh.
            this.activity.listView.setPullLoadEnable(false);
            this.activity.tvTips.setVisibility(View.VISIBLE);
        }

    }
}
