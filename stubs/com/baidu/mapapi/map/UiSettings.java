// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.UiSettings (not served): keeps the gesture settings.
package com.baidu.mapapi.map;

public class UiSettings {
	boolean zoom = true, rotate = true, scroll = true, overlooking = true, compass = true;

	public void setZoomGesturesEnabled(boolean enabled) {
		zoom = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
	}

	public void setScrollGesturesEnabled(boolean enabled) {
		scroll = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlooking = enabled;
	}

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}
}
