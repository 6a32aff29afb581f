/*
 * Reads the comment text, trims the surrounding whitespace and passes it to submitComment. There
 * is no empty check here, so an input of only spaces is passed on as an empty string.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class SubmitCommentClickListener implements View.OnClickListener {
    final MyBatteryDetailActivity activity;

    SubmitCommentClickListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String input = activity.commentEdit.getText().toString().trim();
        activity.submitComment(input);
    }
}
