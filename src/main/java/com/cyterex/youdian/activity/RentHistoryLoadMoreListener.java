/*
 * Appends the next page of rent history to the activity's orders and refreshes the adapter. It
 * then advances pageOffset and turns off load-more once the last page is reached.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.OrderHistoryBean;

import org.json.JSONObject;

class RentHistoryLoadMoreListener implements Response.Listener<JSONObject> {
    final RentHistoryActivity rentHistoryActivity;

    RentHistoryLoadMoreListener(RentHistoryActivity rentHistoryActivity) {
        this.rentHistoryActivity = rentHistoryActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.rentHistoryActivity.listView.stopLoadMore();
        OrderHistoryBean orderHistoryBean = new Gson().fromJson(response.toString(), new RentHistoryLoadMoreTypeToken(this).getType());
        // A null bean or an empty page only turns off load-more. The orders already shown stay as
        // they are, and pageOffset does not move.
        if (orderHistoryBean == null || orderHistoryBean.getOrders() == null || orderHistoryBean.getOrders().size() == 0) {
            this.rentHistoryActivity.listView.setPullLoadEnable(false);
            return;
        }
        // addAll changes the activity's own orders list, so that list must already exist from an
        // earlier load.
        this.rentHistoryActivity.orders.addAll(orderHistoryBean.getOrders());
        this.rentHistoryActivity.adapter.setOrders(this.rentHistoryActivity.orders);
        // For example, with totalPages 3, pageOffset going from 2 to 3 turns off load-more and
        // shows the no-more toast. With totalPages 5, load-more stays on.
        this.rentHistoryActivity.pageOffset++;
        this.rentHistoryActivity.pageCount = orderHistoryBean.getPageable().getTotalPages();
        if (this.rentHistoryActivity.pageOffset == this.rentHistoryActivity.pageCount) {
            this.rentHistoryActivity.listView.setPullLoadEnable(false);
            this.rentHistoryActivity.showToast("没有更多了！");
            return;
        }
        this.rentHistoryActivity.listView.setPullLoadEnable(true);
    }
}
