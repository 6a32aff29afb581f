/*
 * Receives the navigation engine's startup callbacks for BaiduMapActivity and logs each init
 * stage. On the key check result it writes a message into the activity's authMessage, then posts
 * AuthResultRunnable to the UI thread, which logs that message.
 */
package com.cyterex.youdian.baiduapi;

import android.util.Log;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {
    
    /** The activity. */
    final BaiduMapActivity activity;

    /**
     * Instantiates a new navi init callback.
     *
     * @param activity the activity
     */
    NaviInitCallback(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void initFailed() {
        Log.e("BNDemoMainActivity", "百度导航引擎初始化失败");
    }

    @Override
    public void initStart() {
        Log.e("BNDemoMainActivity", "百度导航引擎初始化开始");
    }

    @Override
    public void initSuccess() {
        Log.e("BNDemoMainActivity", "百度导航引擎初始化成功");
    }

    @Override
    public void onAuthResult(int status, String msg) {
        // Status 0 means the key check passed; any other status appends the SDK's message.
        if (0 == status) {
            activity.authMessage = "key校验成功!";
        } else {
            activity.authMessage = "key校验失败, " + msg;
        }
        activity.runOnUiThread(new AuthResultRunnable(this));
    }
}
