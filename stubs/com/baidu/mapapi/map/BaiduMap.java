// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (not served): keeps the overlays
// added to it and the current map status.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final UiSettings uiSettings = new UiSettings();
	private final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	private MapStatus mapStatus = new MapStatus(null, 12f);

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
	}

	public List<MarkerOptions> getOverlays() {
		return overlays;
	}

	public void setMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public void clear() {
		overlays.clear();
	}
}
