/*
 * Runnable that calls refreshComments on MyBatteryDetailActivity, so a reload of the comment list
 * can be posted or delayed.
 */
package com.cyterex.youdian.activity;

/**
 * 刷新留言列表
 */
class ReloadRunnable implements Runnable {
    final MyBatteryDetailActivity activity;

    ReloadRunnable(MyBatteryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshComments();
    }
}
