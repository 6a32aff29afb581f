/*
 * Routes BListView pull-to-refresh to refreshNotifications. The load-more callback does nothing,
 * so notifications load only when the user pulls down.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.view.blist.BListView;

class SystemNotificationScrollListener implements BListView.BListViewScrollListener {
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationScrollListener(SystemNofiticationActivity systemNotificationActivity) {
        this.systemNotificationActivity = systemNotificationActivity;
    }

    @Override
    public void onRefresh() {
        this.systemNotificationActivity.refreshNotifications();
    }

    @Override
    public void onLoadMore() {
    }
}
