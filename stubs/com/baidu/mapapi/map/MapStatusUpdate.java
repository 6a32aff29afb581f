// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (not served): a change of the
// map status; what it leaves unset stays as it was.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
	private final MapStatus change;

	MapStatusUpdate(MapStatus change) {
		this.change = change;
	}

	MapStatus applyTo(MapStatus current) {
		float zoom = Float.isNaN(change.zoom) ? current.zoom : Math.max(3f, Math.min(21f, change.zoom));
		return new MapStatus(change.target != null ? change.target : current.target, zoom);
	}
}
