package com.cyterex.youdian.baiduapi;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * Ends the guide screen when navigation ends. Other actions are ignored.
 */
class NaviEndListener implements BNRouteGuideManager.OnNavigationListener {
    
    /** The activity. */
    final BNDemoGuideActivity activity;

    /**
     * Instantiates a new navi end listener.
     *
     * @param activity the activity
     */
    NaviEndListener(BNDemoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void notifyOtherAction(int actionType, int arg1, int arg2,
            Object obj) {
    }

    /**
     * Closes the guide screen when navigation ends.
     */
    @Override
    public void onNaviGuideEnd() {
        // Closing the guide screen returns the user to the map screen underneath.
        activity.finish();
    }

}
