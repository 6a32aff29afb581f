/*
 * Handles a successful add-comment request by closing the loading and comment dialogs, confirming
 * with a toast, and then reloading the comment list from the start.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;

import org.json.JSONObject;

import dialog.LoadingDialog;

class AddBatteryCommentResponseListener implements Response.Listener<JSONObject> {
    final MyBatteryDetailActivity activity;

    AddBatteryCommentResponseListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        LoadingDialog.dismiss(this.activity.loadingDialog);
        this.activity.showToast("添加留言成功");
        this.activity.commentDialog.dismiss();
        // Zeroing offset before loadComments restarts paging from the first page instead of
        // continuing after the pages already shown.
        this.activity.offset = 0;
        this.activity.loadComments();
    }
}
