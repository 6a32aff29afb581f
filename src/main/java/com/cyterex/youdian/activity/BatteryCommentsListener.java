/*
 * Parses one page of battery comments and updates the comment adapter, the empty view and the
 * paging state (offset, pageCount) of MyBatteryDetailActivity. BatteryDetailLoadListener reads
 * that same paging state to decide whether loading more is allowed.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

import org.json.JSONObject;

import dialog.LoadingDialog;

class BatteryCommentsListener implements Response.Listener<JSONObject> {
    final MyBatteryDetailActivity activity;

    BatteryCommentsListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        LoadingDialog.dismiss(activity.loadingDialog);
        System.out.println(response.toString());
        Gson gson = new Gson();
        BatteryCommentResponseBean bean = gson.fromJson(response.toString(),
                new BatteryCommentsType(this).getType());
        // A null bean, a null list and an empty list all take the else branch.
        if (bean != null && bean.getComments() != null && bean.getComments().size() != 0) {
            activity.emptyView.setVisibility(View.GONE);
            // Each reply replaces the activity's comment list and the adapter contents; pages are
            // not appended.
            activity.comments = bean.getComments();
            activity.commentAdapter.setComments(activity.comments);
            // offset counts the pages received. For example, after the first page offset becomes
            // 1, and if the server reports 1 total page, pull-to-load is turned off.
            activity.offset += 1;
            activity.pageCount = bean.getPageable().getTotalPages();
            if (activity.offset == activity.pageCount) {
                activity.commentListView.setPullLoadEnable(false);
            } else {
                activity.commentListView.setPullLoadEnable(true);
            }
        } else {
            activity.commentListView.setPullLoadEnable(false);
            // The empty view appears only while nothing has been loaded (offset still 0). An empty
            // later page leaves the current list on screen.
            if (activity.offset == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
