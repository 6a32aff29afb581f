/*
 * Appends the next page of battery comments after a load-more request. The JSON is parsed with
 * Gson into BatteryCommentResponseBean and the new comments are added to the activity's shared
 * list. offset and pageCount then decide whether the footer stays enabled.
 */
package com.cyterex.youdian.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.BatteryCommentResponseBean;

import org.json.JSONObject;

class BatteryCommentMoreResponseListener implements Response.Listener<JSONObject> {
    final MyBatteryDetailActivity activity;

    BatteryCommentMoreResponseListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        this.activity.commentListView.stopLoadMore();
        System.out.println(response.toString());
        BatteryCommentResponseBean bean = new Gson().fromJson(response.toString(), new BatteryCommentMoreTypeToken(this).getType());
        // A null bean, a null list or an empty page turns load-more off, treating it as the end of
        // the data.
        if(bean != null && bean.getComments() != null && bean.getComments().size() != 0) {
            // addAll extends the shared comments list, so earlier pages stay in place ahead of the
            // new ones.
            this.activity.comments.addAll(bean.getComments());
            this.activity.commentAdapter.setComments(this.activity.comments);
            // offset counts pages received, and pageCount is refreshed from each response's
            // totalPages. With 3 total pages, offset goes from 2 to 3 here and equals pageCount,
            // so load-more is turned off and the no-more toast is shown.
            this.activity.offset = this.activity.offset + 1;
            this.activity.pageCount = bean.getPageable().getTotalPages();
            if(this.activity.offset == this.activity.pageCount) {
                this.activity.commentListView.setPullLoadEnable(false);
                Toast.makeText(this.activity.getApplicationContext(), "没有更多", Toast.LENGTH_SHORT).show();
            } else {
                this.activity.commentListView.setPullLoadEnable(true);
            }
        } else {
            this.activity.commentListView.setPullLoadEnable(false);
        }

    }
}
