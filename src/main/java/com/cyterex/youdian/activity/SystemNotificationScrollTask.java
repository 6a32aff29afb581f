/*
 * Runnable that notifies the adapter first, so the new count applies, then selects the position
 * equal to the item count, which moves the list to its end.
 */
package com.cyterex.youdian.activity;

class SystemNotificationScrollTask implements Runnable {
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationScrollTask(SystemNofiticationActivity systemNotificationActivity) {
        this.systemNotificationActivity = systemNotificationActivity;
    }

    @Override
    public void run() {
        this.systemNotificationActivity.adapter.notifyDataSetChanged();
        this.systemNotificationActivity.listView.setSelection(this.systemNotificationActivity.adapter.getCount());
    }
}
