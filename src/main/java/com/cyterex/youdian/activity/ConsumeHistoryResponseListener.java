/*
 * Handles a successful consume-history response for ConsumeHistoryActivity. Gson parses the JSON
 * into an OrderHistoryBean, and the listener then either switches the screen to its empty state or
 * shows the orders and advances paging. It writes straight into the activity's listView,
 * emptyTipView, orderAdapter, orders, pageNo and pageCount, so the activity and this listener
 * share that state.
 */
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
        // The refresh indicator is stopped before anything else, so it ends on every path,
        // including the early empty return.
        this.consumeHistoryActivity.listView.stopRefresh();
        OrderHistoryBean orderHistoryBean = new Gson().fromJson(response.toString(), new ConsumeHistoryTypeToken(this).getType());
        // A null bean, a null order list and zero orders all count as empty. The list shrinks to
        // wrap its content so the empty tip can show, the adapter is cleared, and load-more is
        // turned off.
        if (orderHistoryBean == null || orderHistoryBean.getOrders() == null || orderHistoryBean.getOrders().size() == 0) {
            this.consumeHistoryActivity.listView.setPullLoadEnable(false);
            this.consumeHistoryActivity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.consumeHistoryActivity.emptyTipView.setVisibility(View.VISIBLE);
            this.consumeHistoryActivity.orderAdapter.setOrders(null);
            return;
        }

        this.consumeHistoryActivity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        this.consumeHistoryActivity.emptyTipView.setVisibility(View.GONE);

        // The orders from this page replace the activity's list rather than being appended to it.
        this.consumeHistoryActivity.orders = orderHistoryBean.getOrders();

        this.consumeHistoryActivity.orderAdapter.setOrders(this.consumeHistoryActivity.orders);
        // pageNo counts the pages loaded. For example, after the first load pageNo becomes 1: with
        // totalPages 1 load-more is disabled, and with totalPages 3 it stays enabled.
        this.consumeHistoryActivity.pageNo++;
        this.consumeHistoryActivity.pageCount = orderHistoryBean.getPageable().getTotalPages();
        if (this.consumeHistoryActivity.pageNo == this.consumeHistoryActivity.pageCount) {
            this.consumeHistoryActivity.listView.setPullLoadEnable(false);
        } else {
            this.consumeHistoryActivity.listView.setPullLoadEnable(true);
        }
    }
}
