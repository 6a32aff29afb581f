// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (not served): a marker icon.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
	private final int resourceId;
	private boolean recycled;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public void recycle() {
		recycled = true;
	}
}
