/*
 * Shows a map with the user's position and a terminal taken from the launching intent, zooms to
 * fit the distance between them, and offers an indoor-map viewer and turn-by-turn navigation.
 * onCreate runs in a fixed order: it reads the extras, sets up the views and icons, draws the
 * markers and picks the zoom, then starts the navigation engine in a folder on external storage.
 * The navigation button only launches a route plan once the engine reports itself initialised. The
 * plan callback then opens the guide screen with the start node. NaviInitCallback writes
 * authMessage when the key check completes.
 */
package com.cyterex.youdian.baiduapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import br.GeoDistance;
import br.CoordConverter;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.ImageBrowserActivity;
import com.cyterex.youdian.activity.boti.bean.TerminalResponse;
import com.cyterex.youdian.bean.LatNLng;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class BaiduMapActivity.
 */
public class BaiduMapActivity extends Activity {

	public static final String ACTIVITY_TAG = "BaiduMapActivity";

	/**
	 * Intent keys: the first two are read in loadIntentExtras, and the third carries the start
	 * node to the guide screen.
	 */
	public static final String EXTRA_TERMINAL_RESPONSE = "TERMINALRESPONSE";
	public static final String EXTRA_LOCATION = "Location_LatNLng";
	public static final String EXTRA_ROUTE_PLAN_NODE = "routePlanNode";

	private TextView nameView, addressView;
	
	private MapView mapView;
	private BaiduMap baiduMap;
	private UiSettings uiSettings;

	private BitmapDescriptor myLocationIcon;
	private BitmapDescriptor terminalIcon;

	private LatNLng location;
	private TerminalResponse terminalResponse;

	/**
	 * Distance between the user and the terminal as returned by GeoDistance, which adjustZoom
	 * treats as kilometres; it stays 0 when either point is missing.
	 */
	private double distance;

	private static final String NAVI_DIR_NAME = "BNSDKDemo";
	/**
	 * Set by prepareNaviDir and passed to the navigation engine as its root folder; null when
	 * external storage is not mounted.
	 */
	private String sdcardPath = null;

	/** Result message of the navigation key check. */
	String authMessage = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK must be initialised before setContentView inflates the MapView in the
		// layout.
		SDKInitializer.initialize(getApplicationContext());
		this.setContentView(R.layout.activity_baidumap);
		
		// Extras are read first because initViews reads terminalResponse, and initViews must come
		// before addMarkers, which needs baiduMap and both icons.
		loadIntentExtras();
		
		initViews();

		addMarkers();

		// 百度导航
		initNavi();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	/**
	 * Load intent extras.
	 */
	private void loadIntentExtras() {
		// Either extra may be absent, which leaves its field null.
		terminalResponse = getIntent().getParcelableExtra(EXTRA_TERMINAL_RESPONSE);
		location = (LatNLng) getIntent().getSerializableExtra(EXTRA_LOCATION);
	}

	/**
	 * Inits the views.
	 */
	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_name);
		nameView.setText(terminalResponse.getBuildingName());

		addressView = (TextView) findViewById(R.id.tv_address);
		addressView.setText(terminalResponse.getAddress());

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = this.mapView.getMap();
		uiSettings = baiduMap.getUiSettings();

		uiSettings.setZoomGesturesEnabled(true);
		uiSettings.setRotateGesturesEnabled(true);
		uiSettings.setScrollGesturesEnabled(true);
		uiSettings.setOverlookingGesturesEnabled(false);

		// 是否显示指南针
		uiSettings.setCompassEnabled(false);

		// Both descriptors are recycled in onDestroy.
		myLocationIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.my_location);
		terminalIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.terminal_logo);
	}

	/**
	 * Adds the markers.
	 */
	public void addMarkers() {
		// 添加我的位置图标

		if (location != null) {
			LatLng myLoctionLatLng = new LatLng(location.getLatitude(),
					location.getLongitude());
			// Both markers have z-index 1 and cannot be dragged; they differ only in icon and
			// anchor point.
			MarkerOptions options = new MarkerOptions().position(
					myLoctionLatLng).icon(myLocationIcon)
					.zIndex(1).draggable(false).anchor(0.1f, 0.2f);
			// 在地图上添加Marker，并显示
			baiduMap.addOverlay(options);
		}

		// 添加终端图标
		if (terminalResponse != null) {
			LatLng tLatLng = new LatLng(terminalResponse.getLatitude(),
					terminalResponse.getLongitude());
			MarkerOptions tOptions = new MarkerOptions().position(tLatLng)
					.icon(terminalIcon)
					.zIndex(1).draggable(false).anchor(0.3f, 0.4f);
			// 在地图上添加Marker，并显示
			baiduMap.addOverlay(tOptions);
			// 设置终端的位置在地图中心
			MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(tLatLng);
			// Centres the view on the terminal before adjustZoom sets the zoom level.
			baiduMap.setMapStatus(msu);
		}
		// 调整缩放级别
		this.adjustZoom();
	}

	/**
	 * Adjust zoom.
	 */
	private void adjustZoom() {
		// Picks a level from the distance buckets, then applies one level more. Example: a
		// distance of 0.3 gives 300 m, which is below 500, so the level is 15 and zoom 16 is set.
		// Under 10 m, including the 0 left when a point is missing, keeps 20 and sets 21.
		// 2,000,000 m or more gives 0, and the zoom is left unchanged.
		int zoomLevel = 20;
		this.computeDistance(this.terminalResponse, this.location);
		int meters = (int) (1000 * this.distance);
		if (meters >= 10) {
			if (meters < 20) {
				zoomLevel = 19;
			} else if (meters < 50) {
				zoomLevel = 18;
			} else if (meters < 100) {
				zoomLevel = 17;
			} else if (meters < 200) {
				zoomLevel = 16;
			} else if (meters < 500) {
				zoomLevel = 15;
			} else if (meters < 1000) {
				zoomLevel = 14;
			} else if (meters < 2000) {
				zoomLevel = 13;
			} else if (meters < 5000) {
				zoomLevel = 12;
			} else if (meters < 10000) {
				zoomLevel = 11;
			} else if (meters < 20000) {
				zoomLevel = 10;
			} else if (meters < 25000) {
				zoomLevel = 9;
			} else if (meters < 50000) {
				zoomLevel = 8;
			} else if (meters < 100000) {
				zoomLevel = 7;
			} else if (meters < 200000) {
				zoomLevel = 6;
			} else if (meters < 500000) {
				zoomLevel = 5;
			} else if (meters < 1000000) {
				zoomLevel = 4;
			} else if (meters < 2000000) {
				zoomLevel = 3;
			}else {
				zoomLevel = 0;
			}
		}
		
		if(zoomLevel != 0){
			baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(zoomLevel + 1).build()));
		}
	}

/**
 * Calculate the distance between the two points and store it in distance.
 *
 * @param terminal the terminal
 * @param myLocation the user's position
 */
	private void computeDistance(TerminalResponse terminal, LatNLng myLocation) {
		// Only writes distance when both points exist; otherwise the field keeps its earlier
		// value.
		if (myLocation != null && terminal != null) {
			distance = GeoDistance.getDistance(myLocation.getLatitude(),
					myLocation.getLongitude(), terminal.getLatitude(), terminal.getLongitude());
		}
	}

	@Override
	protected void onPause() {
		// The map view follows the activity lifecycle: it is paused and resumed here and destroyed
		// in onDestroy.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		mapView = null;
		// Frees the marker bitmaps created in initViews.
		terminalIcon.recycle();
		myLocationIcon.recycle();
		super.onDestroy();
	}

	public void backOnClick(View v) {
		this.finish();
		this.overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	public void detailOnClick(View v) {

		// The list has at most one entry, the terminal's building map, and only when that string
		// is non-empty.
		List<String> buildingMaps = getBuildingMaps(this.terminalResponse);// 楼宇图

		if (buildingMaps != null && buildingMaps.size() > 0) {
			ArrayList<String> imagesUrl = new ArrayList<String>();
			for (int i = 0; i < buildingMaps.size(); i++) {
				imagesUrl.add(buildingMaps.get(i));
			}

			Intent intent = new Intent(this, ImageBrowserActivity.class);
			// ImageBrowserActivity opens at the first photo with the indoor-map title resource.
			intent.putStringArrayListExtra("photos", imagesUrl);
			intent.putExtra("position", 0);
			intent.putExtra("BAR_TITLE", R.string.indoor_map);
			this.startActivity(intent);

			this.overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);

		} else {
			Toast.makeText(this.getApplicationContext(), "暂无室内地图", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * 获取楼宇地图
	 */
	private List<String> getBuildingMaps(TerminalResponse terminalResponse) {
		List<String> buildingMaps = new ArrayList<String>();// 楼宇图
		String buildingMap = terminalResponse.getBuildingMap();
		if (!buildingMap.equals("")) {
			buildingMaps.add(buildingMap);
		}
		return buildingMaps;
	}

	/**
	 * Starts navigation to the terminal.
	 *
	 * @param v the clicked view
	 */
	public void naviOnClick(View v) {
		// Navigation needs the user's position as its start point.
		if (location == null) {
			Toast.makeText(this.getApplicationContext(), "定位失败，将无法使用导航功能", Toast.LENGTH_LONG).show();
		} else {

			// The engine is initialised from onCreate through initNavi. Until it reports ready,
			// the toast tells missing external storage apart from other failures.
			if (BaiduNaviManager.isNaviInited()) {
				launchRoutePlan(BNRoutePlanNode.CoordinateType.GCJ02);
			} else {
				if (!Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					Toast.makeText(this.getApplicationContext(), "初始化导航失败，请插入sd卡",
							Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this.getApplicationContext(), "初始化导航失败",
							Toast.LENGTH_LONG).show();
				}
			}

		}
	}

	/**
	 * 百度导航
	 */
	private void initNavi() {

		// The engine is only started when its working folder on external storage is available.
		if (prepareNaviDir()) {
			initNaviEngine();
		}
	}

	/**
	 * Prepare navi dir.
	 *
	 * @return true, if successful
	 */
	private boolean prepareNaviDir() {
		// Returns false when storage is not mounted or creating the folder throws; an existing
		// folder is reused.
		boolean ret = true;
		sdcardPath = getSdcardDir();
		if (sdcardPath == null) {
			return false;
		}
		String mapPath = sdcardPath + "/" + NAVI_DIR_NAME;
		File f = new File(mapPath);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				ret = false;
				e.printStackTrace();
			}
		}

		return ret;
	}

	/**
	 * Gets the sdcard dir.
	 *
	 * @return the sdcard dir
	 */
	private String getSdcardDir() {
		if (Environment.getExternalStorageState().equalsIgnoreCase(
				Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}

	/**
	 * Inits the navi engine.
	 */
	private void initNaviEngine() {
		BaiduNaviManager.getInstance().setNativeLibraryPath(
				getApplicationInfo().nativeLibraryDir);
		// Initialisation progress and the key check result come back through NaviInitCallback,
		// which holds this activity.
		BaiduNaviManager.getInstance().init(BaiduMapActivity.this, sdcardPath,
				NAVI_DIR_NAME, new NaviInitCallback(this), null);
	}

	/**
	 * Launch route plan.
	 *
	 * @param cType the coordinate type
	 */
	private void launchRoutePlan(BNRoutePlanNode.CoordinateType cType) {
		// Both the user's and the terminal's coordinates pass through CoordConverter before the
		// nodes are built; BNRoutePlanNode takes longitude before latitude.
		LatNLng baiduStart = CoordConverter.convert(
				location.getLatitude(), location.getLongitude());
		LatNLng baiduEnd = CoordConverter.convert(
				terminalResponse.getLatitude(), terminalResponse.getLongitude());
		BNRoutePlanNode sNode = new BNRoutePlanNode(baiduStart.getLongitude(),
				baiduStart.getLatitude(), "我的位置", null, cType);
		BNRoutePlanNode eNode = new BNRoutePlanNode(baiduEnd.getLongitude(),
				baiduEnd.getLatitude(), terminalResponse.getBuildingName(), null, cType);

		if (sNode != null && eNode != null) {
			List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
			list.add(sNode);
			list.add(eNode);
			// The start node goes first and the destination last; the callback keeps the start
			// node for the guide screen.
			BaiduNaviManager.getInstance().launchNavigator(this, list, 1, true,
					new RoutePlanCallback(sNode));
		}
	}

	/**
	 * The Class RoutePlanCallback.
	 */
	public class RoutePlanCallback implements BaiduNaviManager.RoutePlanListener {
		
		/** The route plan node. */
		private BNRoutePlanNode routePlanNode = null;

        /**
         * Instantiates a new route plan callback.
         *
         * @param node the node
         */
        public RoutePlanCallback(BNRoutePlanNode node) {
			routePlanNode = node;
		}

        /**
         * Called when routePlan success.(Call Routeguide Module)
         */
        @Override
		public void onJumpToNavigator() {
			// Called by the navigation SDK after a successful route plan; opens the guide screen
			// with the start node under EXTRA_ROUTE_PLAN_NODE.
			Intent intent = new Intent(BaiduMapActivity.this,
					BNDemoGuideActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(EXTRA_ROUTE_PLAN_NODE, routePlanNode);
			intent.putExtras(bundle);
			startActivity(intent);
		}

		@Override
		public void onRoutePlanFailed() {
			Toast.makeText(BaiduMapActivity.this, "导航失败，请重新尝试", Toast.LENGTH_SHORT).show();

		}
	}
}
