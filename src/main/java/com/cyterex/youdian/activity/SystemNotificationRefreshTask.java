/*
 * Runnable that calls refreshNotifications, the same call the pull-refresh listener makes, so a
 * notification fetch can be posted from the activity.
 */
package com.cyterex.youdian.activity;

class SystemNotificationRefreshTask implements Runnable {
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationRefreshTask(SystemNofiticationActivity systemNotificationActivity) {
        this.systemNotificationActivity = systemNotificationActivity;
    }

    @Override
    public void run() {
        this.systemNotificationActivity.refreshNotifications();
    }
}
