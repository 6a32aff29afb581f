/*
 * Runnable that sets MainActivity's backPressCount to zero when it runs, so a delayed post can
 * reset the count.
 */
package com.cyterex.youdian.activity;

class ResetCounterRunnable implements Runnable {
    final MainActivity activity;

    ResetCounterRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //重置计数
        activity.backPressCount = 0;
    }
}
