/*
 * Routes the rent-history list's pull-to-refresh and load-more gestures to RentHistoryActivity,
 * and blocks load-more once pageOffset passes pageCount.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.view.xlist.XListView;

class RentHistoryListener implements XListView.OnRefreshLoadMoreListener {
    final RentHistoryActivity activity;

    RentHistoryListener(RentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshOrders();
    }

    @Override
    public void onLoadMore() {
        // Loading continues while pageOffset is at most pageCount. With pageCount 2, offset 2
        // still loads and offset 3 shows the no-more toast.
        if(this.activity.pageOffset > this.activity.pageCount) {
            this.activity.showToast("没有更多了");
        } else {
            this.activity.loadMoreOrders();
        }

    }
}
