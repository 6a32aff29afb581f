// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (not served): a plain View a layout can
// hold, whose BaiduMap keeps the markers and the map status it is given. No tiles are drawn.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!SDKInitializer.isInitialized()) {
			throw new IllegalStateException("BDMapSDKException: you have not supplyed the global app context info from SDKInitializer.initialize(Context) function.");
		}
	}

	public BaiduMap getMap() {
		return map;
	}

	// No tiles are loaded, so pausing and resuming have nothing to do.
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		map.clear();
	}
}
