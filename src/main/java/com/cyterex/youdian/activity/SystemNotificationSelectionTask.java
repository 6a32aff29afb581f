/*
 * Runnable that notifies the adapter of changed data, then selects the position fixed at
 * construction. The notify comes first so the list knows its new items before the selection is
 * applied.
 */
package com.cyterex.youdian.activity;

class SystemNotificationSelectionTask implements Runnable {
    private final int position;
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationSelectionTask(SystemNofiticationActivity systemNotificationActivity, int position) {
        this.systemNotificationActivity = systemNotificationActivity;
        this.position = position;
    }

    @Override
    public void run() {
        this.systemNotificationActivity.adapter.notifyDataSetChanged();
        this.systemNotificationActivity.listView.setSelection(this.position);
    }
}
