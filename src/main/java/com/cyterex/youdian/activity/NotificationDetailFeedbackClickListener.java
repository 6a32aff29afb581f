/*
 * Click handler that opens FeedbackActivity through the activity's openActivity helper for any
 * click on its view.
 */
package com.cyterex.youdian.activity;

import android.view.View;

class NotificationDetailFeedbackClickListener implements View.OnClickListener {
    final NotificationDetailWebActivity activity;

    NotificationDetailFeedbackClickListener(NotificationDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openActivity(FeedbackActivity.class);
    }
}
