/*
 * Routes the history list's pull-to-refresh and load-more gestures to ConsumeHistoryActivity, and
 * blocks load-more once pageNo passes pageCount.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.view.xlist.XListView;

class ConsumeHistoryListener implements XListView.OnRefreshLoadMoreListener {
    final ConsumeHistoryActivity activity;

    ConsumeHistoryListener(ConsumeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.refreshData();
    }

    @Override
    public void onLoadMore() {
        // Loading continues while pageNo is at most pageCount. With pageCount 3, pageNo 3 still
        // loads and pageNo 4 shows the no-more toast.
        if(this.activity.pageNo > this.activity.pageCount) {
            this.activity.showToast("没有更多");
        } else {
            this.activity.loadMore();
        }

    }
}
