package com.cyterex.youdian.bean;

import java.io.Serializable;

// a position, latitude first
public class LatNLng implements Serializable {
	private final double latitude;
	private final double longitude;

	public LatNLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
