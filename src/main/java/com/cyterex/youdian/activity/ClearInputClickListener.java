/*
 * Cancels comment entry: it empties the activity's comment EditText and dismisses the comment
 * dialog, so the next entry starts blank.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class ClearInputClickListener implements View.OnClickListener {
    final MyBatteryDetailActivity activity;

    ClearInputClickListener(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.commentEdit.setText("");
        activity.commentDialog.dismiss();
    }
}
