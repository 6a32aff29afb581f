/*
 * Handles one page of system notifications for SystemNofiticationActivity. It either shows the
 * empty state or fills the adapter, then advances pageIndex and records pageCount. The first page
 * replaces the list and scrolls to the bottom. Later pages, fetched by pulling down, are added in
 * front of the existing items.
 */
package com.cyterex.youdian.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.NotificationResponseBean;

import java.util.List;

import org.json.JSONObject;

class SystemNotificationResponseListener implements Response.Listener<JSONObject> {
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationResponseListener(SystemNofiticationActivity systemNotificationActivity) {
        this.systemNotificationActivity = systemNotificationActivity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.systemNotificationActivity.listView.stopRefresh();
        NotificationResponseBean notificationResponseBean = new Gson().fromJson(response.toString(), new SystemNotificationTypeToken(this).getType());
        // A null bean or an empty page shows a toast, turns off pull-refresh, shrinks the list and
        // shows the empty tip. pageIndex does not advance.
        if (notificationResponseBean == null || notificationResponseBean.getNotificationBeans() == null || notificationResponseBean.getNotificationBeans().size() == 0) {
            this.systemNotificationActivity.showToast("暂无系统通知");
            this.systemNotificationActivity.listView.setPullRefreshEnable(false);
            this.systemNotificationActivity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.systemNotificationActivity.emptyTipView.setVisibility(View.VISIBLE);
            return;
        }
        this.systemNotificationActivity.emptyTipView.setVisibility(View.GONE);
        this.systemNotificationActivity.listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Every page passes through the activity's reverseList before it reaches the adapter.
        List serverNotifications = this.systemNotificationActivity.reverseList(notificationResponseBean.getNotificationBeans());
        if (this.systemNotificationActivity.pageIndex == 0) {
            this.systemNotificationActivity.adapter.setNotifications(serverNotifications);
            this.systemNotificationActivity.scrollToBottom();
        } else {
            this.systemNotificationActivity.adapter.prependNotifications(serverNotifications);
            // This keeps the view near the items that were already shown. For example, on
            // pageIndex 1 with 20 items after prepending, it scrolls to 20 + 1 - 2 = 19.
            this.systemNotificationActivity.scrollToPosition((this.systemNotificationActivity.adapter.getCount() + 1) - (this.systemNotificationActivity.pageIndex * 2));
        }
        this.systemNotificationActivity.pageIndex++;
        this.systemNotificationActivity.pageCount = notificationResponseBean.getPageable().getTotalPages();
        // Once pageIndex reaches totalPages, pull-refresh is turned off, because no older page is
        // left to fetch.
        if (this.systemNotificationActivity.pageIndex == this.systemNotificationActivity.pageCount) {
            this.systemNotificationActivity.listView.setPullRefreshEnable(false);
        } else {
            this.systemNotificationActivity.listView.setPullRefreshEnable(true);
        }
    }
}
