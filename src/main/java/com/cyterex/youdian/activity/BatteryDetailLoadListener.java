/*
 * Sends XListView pull-to-refresh and load-more gestures to MyBatteryDetailActivity, which uses
 * the offset and pageCount kept by BatteryCommentsListener.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.view.xlist.XListView;

class BatteryDetailLoadListener implements XListView.OnRefreshLoadMoreListener {
    final MyBatteryDetailActivity activity;

    BatteryDetailLoadListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onRefresh() {
        activity.refreshComments();
    }

    /**
     * 加载更多数据
     */
    @Override
    public void onLoadMore() {
        // The no-more toast shows only when offset is strictly greater than pageCount. When offset
        // equals pageCount, loadMoreComments is still called.
        if (activity.offset > activity.pageCount) {
            activity.showToast("没有更多");
        } else {
            activity.loadMoreComments();
        }

    }
}
