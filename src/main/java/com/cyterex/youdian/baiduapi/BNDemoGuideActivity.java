/*
 * Shows the Baidu navi SDK's guide screen. onCreate takes the guide view from BNRouteGuideManager
 * and reads the planned route node from the intent, and every lifecycle call is passed to that
 * same manager singleton.
 */
package com.cyterex.youdian.baiduapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;

/**
 * 导航页: the Baidu navi guide view for the planned route.
 */
public class BNDemoGuideActivity extends Activity {

	private GuideHandler handler;
	BNRoutePlanNode routePlanNode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new GuideHandler(this, getMainLooper());
		View view = BNRouteGuideManager.getInstance().onCreate(this, new NaviEndListener(this));
		// If the manager returns no view, the activity has no content view.
		if (view != null) {
			setContentView(view);
		}
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// routePlanNode stays null when the intent carries no extras.
			routePlanNode = (BNRoutePlanNode) bundle.getSerializable(BaiduMapActivity.EXTRA_ROUTE_PLAN_NODE);
		}
	}

	@Override
	protected void onResume() {
		BNRouteGuideManager.getInstance().onResume();
		super.onResume();
		handler.sendEmptyMessage(1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BNRouteGuideManager.getInstance().onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BNRouteGuideManager.getInstance().onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the guide manager, and super is not called, so this method does not
		// finish the activity.
		BNRouteGuideManager.getInstance().onBackPressed(false);
	}

	void showCustomizedLayer() {
		BNRouteGuideManager.getInstance().showCustomizedLayer(true);
	}
}
