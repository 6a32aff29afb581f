package com.cyterex.youdian.activity;

class SystemNotificationSelectionTask implements Runnable {
    private final int position;
    final SystemNofiticationActivity systemNotificationActivity;

    SystemNotificationSelectionTask(SystemNofiticationActivity systemNotificationActivity, int i) {
        this.systemNotificationActivity = systemNotificationActivity;
        this.position = i;
    }

    @Override
    public void run() {
        this.systemNotificationActivity.adapter.notifyDataSetChanged();
        this.systemNotificationActivity.listView.setSelection(this.position);
    }
}
