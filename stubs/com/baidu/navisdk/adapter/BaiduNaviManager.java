// Stand-in for the Baidu Navi SDK's com.baidu.navisdk.adapter.BaiduNaviManager (not served).
// init checks the work folder and the API key (manifest meta-data com.baidu.lbsapi.API_KEY) and reports
// on the main looper; launchNavigator plans the route through the nodes it is given (great-circle legs)
// and hands it to BNRouteGuideManager, or reports the failure.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaiduNaviManager {
	public interface NaviInitListener {
		void onAuthResult(int status, String msg);

		void initStart();

		void initSuccess();

		void initFailed();
	}

	public interface RoutePlanListener {
		void onJumpToNavigator();

		void onRoutePlanFailed();
	}

	private static BaiduNaviManager instance;
	private static boolean inited;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String nativeLibraryPath;

	public static synchronized BaiduNaviManager getInstance() {
		if (instance == null) {
			instance = new BaiduNaviManager();
		}
		return instance;
	}

	public static boolean isNaviInited() {
		return inited;
	}

	public void setNativeLibraryPath(String path) {
		nativeLibraryPath = path;
	}

	/**
	 * ttsCallback is ignored here, and the API key is only checked for presence, not authorized by
	 * the service as in the SDK.
	 */
	public void init(final Activity activity, final String sdcardRootPath, final String appFolderName,
			final NaviInitListener listener, Object ttsCallback) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.initStart();
				String key = null;
				try {
					ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
					Bundle meta = info.metaData;
					key = meta == null ? null : meta.getString("com.baidu.lbsapi.API_KEY");
				} catch (PackageManager.NameNotFoundException e) {
				}
				if (key == null || key.isEmpty()) {
					listener.onAuthResult(1, "API_KEY not found in AndroidManifest.xml");
				} else {
					listener.onAuthResult(0, "");
				}
				if (sdcardRootPath != null && new File(sdcardRootPath, appFolderName).isDirectory()) {
					inited = true;
					listener.initSuccess();
				} else {
					listener.initFailed();
				}
			}
		});
	}

	public boolean launchNavigator(Activity activity, final List<BNRoutePlanNode> nodes, int preference,
			boolean isGPSNav, final RoutePlanListener listener) {
		// Planning here needs only a successful init and two nodes. The length is the sum of
		// great-circle legs, and preference and isGPSNav are ignored, where the SDK plans a road
		// route.
		final boolean planned = inited && nodes != null && nodes.size() >= 2;
		if (planned) {
			double meters = 0;
			for (int i = 1; i < nodes.size(); i++) {
				meters += distance(nodes.get(i - 1), nodes.get(i));
			}
			BNRouteGuideManager.getInstance().setRoute(new ArrayList<BNRoutePlanNode>(nodes), meters);
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (planned) {
					listener.onJumpToNavigator();
				} else {
					listener.onRoutePlanFailed();
				}
			}
		});
		return planned;
	}

	private static double distance(BNRoutePlanNode a, BNRoutePlanNode b) {
		double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
		double dLat = lat2 - lat1, dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * 6378137.0 * Math.asin(Math.sqrt(h));
	}
}
