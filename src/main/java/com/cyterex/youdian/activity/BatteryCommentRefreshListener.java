/*
 * Replaces the battery comment list with the page returned by a refresh. The JSON is parsed into
 * BatteryCommentResponseBean and the empty view is hidden or shown; offset and pageCount then set
 * whether load-more is enabled.
 */
package com.cyterex.youdian.activity;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

import org.json.JSONObject;

class BatteryCommentRefreshListener implements Response.Listener<JSONObject> {
    final MyBatteryDetailActivity activity;

    BatteryCommentRefreshListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.commentListView.stopRefresh();
        System.out.println(response.toString());
        BatteryCommentResponseBean bean = new Gson().fromJson(response.toString(), new BatteryCommentRefreshTypeToken(this).getType());
        if(bean != null && bean.getComments() != null && bean.getComments().size() != 0) {
            this.activity.emptyView.setVisibility(View.GONE);
            // Assigning the list rather than appending to it drops any comments from earlier
            // pages.
            this.activity.comments = bean.getComments();
            this.activity.commentAdapter.setComments(this.activity.comments);
            // offset is incremented, not set, so it reads 1 after this page only if it was 0
            // beforehand, as AddBatteryCommentResponseListener arranges. With totalPages 1, offset
            // goes from 0 to 1, equals pageCount, and load-more is disabled; with totalPages 4 it
            // stays enabled.
            this.activity.offset = this.activity.offset + 1;
            this.activity.pageCount = bean.getPageable().getTotalPages();
            if(this.activity.offset == this.activity.pageCount) {
                this.activity.commentListView.setPullLoadEnable(false);
            } else {
                this.activity.commentListView.setPullLoadEnable(true);
            }
        } else {
            // With no comments, load-more is turned off and the empty view is shown, while the
            // adapter keeps whatever it held before.
            this.activity.commentListView.setPullLoadEnable(false);
            this.activity.emptyView.setVisibility(View.VISIBLE);
        }

    }
}
