/*
 * An immutable, Serializable coordinate pair. Nothing checks the ranges, so passing latitude first
 * to the constructor silently swaps the two values.
 */
package com.cyterex.youdian.bean;

import java.io.Serializable;

// a position, longitude first
public class LatNLng implements Serializable {
	private final double longitude;
	private final double latitude;

	public LatNLng(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
