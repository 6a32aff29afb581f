package com.cyterex.youdian.baiduapi;

import android.util.Log;

/**
 * Logs the navigation key check result. It reads authMessage when run, not when constructed.
 */
class AuthResultRunnable implements Runnable {
    
    /** The owner. */
    final NaviInitCallback owner;

    /**
     * Instantiates a new auth result runnable.
     *
     * @param listener the listener
     */
    AuthResultRunnable(NaviInitCallback listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        // The tag matches the one NaviInitCallback uses, so all navigation engine logs can be
        // filtered together.
        Log.e("BNDemoMainActivity", "百度导航Demo中验证KEY值返回-----------" + owner.activity.authMessage);
    }
}
