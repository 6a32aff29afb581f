package com.cyterex.youdian.baiduapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * Runs on the given looper. Messages other than 1 and 2 are ignored.
 */
class GuideHandler extends Handler {

    final BNDemoGuideActivity activity;

    /**
     * Instantiates a new guide handler.
     *
     * @param activity the activity
     * @param looper the looper
     */
    GuideHandler(BNDemoGuideActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        // 1: let the activity handle it, 2: hide the customized layer
        if (msg.what == 1) {
            activity.showCustomizedLayer();
        } else if (msg.what == 2) {
            BNRouteGuideManager.getInstance().showCustomizedLayer(false);
        }

    }

}
