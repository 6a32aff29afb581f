/*
 * Runnable that calls ConsumeHistoryActivity.refreshData when it runs, so a refresh can be posted
 * or scheduled.
 */
package com.cyterex.youdian.activity;

class ConsumeHistoryRefreshTask implements Runnable {
    final ConsumeHistoryActivity activity;

    ConsumeHistoryRefreshTask(ConsumeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshData();
    }
}
