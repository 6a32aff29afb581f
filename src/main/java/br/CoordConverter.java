package br;

import com.cyterex.youdian.bean.LatNLng;

// Baidu BD-09 to GCJ-02 (the coordinates the navigation nodes are given in)
public class CoordConverter {
	private static final double X_PI = Math.PI * 3000.0 / 180.0;

	public static LatNLng convert(double lat, double lng) {
		double x = lng - 0.0065, y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		return new LatNLng(z * Math.cos(theta), z * Math.sin(theta));
	}
}
