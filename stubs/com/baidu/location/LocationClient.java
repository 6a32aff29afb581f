// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (not served): the device's
// position comes from the system property "baidu.location" ("lat,lng") or a test's own call to
// setPosition, and is reported to the listeners as a network fix on the main looper. With no position
// known it reports TypeCriteriaException, as the SDK does when it cannot locate.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static double[] position;

	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	/** Sets the device's position (null: unknown). */
	public static void setPosition(double[] latLng) {
		position = latLng;
	}

	static double[] position() {
		if (position != null) {
			return position;
		}
		String p = System.getProperty("baidu.location");
		if (p == null || p.isEmpty()) {
			return null;
		}
		String[] v = p.split(",");
		return new double[] { Double.parseDouble(v[0].trim()), Double.parseDouble(v[1].trim()) };
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		double[] p = position();
		final BDLocation location = p == null ? new BDLocation(BDLocation.TypeCriteriaException, 4.9E-324, 4.9E-324)
				: new BDLocation(BDLocation.TypeNetWorkLocation, p[0], p[1]);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (started) {
					for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
						l.onReceiveLocation(location);
					}
				}
			}
		});
		return 0;
	}
}
