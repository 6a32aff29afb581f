// Stand-in for the Baidu Navi SDK's com.baidu.navisdk.adapter.BNRouteGuideManager (not served): the
// guide screen's engine. onCreate gives a view with the planned route; Back ends the guidance and calls
// the listener's onNaviGuideEnd.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BNRouteGuideManager {
	public interface OnNavigationListener {
		void onNaviGuideEnd();

		void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
	}

	private static BNRouteGuideManager instance;
	private List<BNRoutePlanNode> route = new ArrayList<BNRoutePlanNode>();
	private double routeMeters;
	private OnNavigationListener listener;
	private boolean customizedLayerShown;

	public static synchronized BNRouteGuideManager getInstance() {
		if (instance == null) {
			instance = new BNRouteGuideManager();
		}
		return instance;
	}

	void setRoute(List<BNRoutePlanNode> route, double meters) {
		this.route = route;
		this.routeMeters = meters;
	}

	/**
	 * onCreate here returns a plain TextView with the destination name and the rounded route
	 * length, not the SDK's live guidance view.
	 */
	public View onCreate(Activity activity, OnNavigationListener listener) {
		this.listener = listener;
		TextView view = new TextView(activity);
		BNRoutePlanNode end = route.isEmpty() ? null : route.get(route.size() - 1);
		view.setText((end == null ? "" : end.getName() + " ") + "全程" + Math.round(routeMeters) + "米");
		return view;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		listener = null;
	}

	public void onBackPressed(boolean isNeedConfirm) {
		if (listener != null) {
			listener.onNaviGuideEnd();
		}
	}

	public void showCustomizedLayer(boolean show) {
		customizedLayerShown = show;
	}
}
