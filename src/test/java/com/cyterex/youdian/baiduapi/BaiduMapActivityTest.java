/*
 * Covers the map screen for a terminal, opened the way the nearby list opens it. It checks the
 * terminal and user markers, a zoom level chosen by distance, and the indoor map button. It also
 * checks navigation, which needs mounted storage and a successful key check before it plans a
 * route and opens the guide screen. setUp places the user through LocationClient, logs in, builds
 * the main screen, waits for the nearby list and clicks its first terminal row, and keeps the
 * intent that click started for each test.
 */
package com.cyterex.youdian.baiduapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cyterex.youdian.NetStateReceiver;
import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.MainActivity;
import com.cyterex.youdian.activity.boti.bean.TerminalResponse;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.fragment.NearbyFragment;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {
	/**
	 * The map intent captured in setUp; each test builds BaiduMapActivity from it.
	 */
	Intent mapIntent;

	/** The map screen as the nearby list opens it: the nearest terminal (深大, 776 m) from the user's position. */
	@Before
	public void setUp() {
		// The listener list is static, so it is cleared to keep listeners from earlier tests from
		// carrying over.
		NetStateReceiver.listeners.clear();
		// The position (latitude, then longitude) is set before the main screen is built, so the
		// nearby distances are measured from it.
		LocationClient.setPosition(new double[] { 22.540, 113.940 });
		TestApp.loginAs("13800000301");
		// Storage starts removed, so navigation can only initialise in a test that mounts it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // no navi until a test mounts the card
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		android.widget.ListView list = (android.widget.ListView) nearby.getView().findViewById(R.id.list_near);
		// Five items: a header, three terminals and a footer.
		TestApp.waitFor(() -> list.getAdapter().getCount() == 5); // header, 3 rows, footer
		// Position 1 is the first terminal after the header, the nearest one.
		list.performItemClick(null, 1, 0);
		mapIntent = shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void showsTheTerminalAndTheUserWithAZoomForTheirDistance() {
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mapIntent).setup().get();
		assertEquals("深圳大学南校区图书馆", ((TextView) map.findViewById(R.id.tv_name)).getText());
		assertEquals("深圳市南山区南海大道3688号南馆一楼", ((TextView) map.findViewById(R.id.tv_address)).getText());
		BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
		// Two overlays: the user at 22.540 first, then the terminal.
		assertEquals(2, baiduMap.getOverlays().size());
		assertEquals(22.540, baiduMap.getOverlays().get(0).getPosition().latitude, 0);
		assertEquals(22.533421, baiduMap.getOverlays().get(1).getPosition().latitude, 0);
		// The map is centred on the terminal, not on the user.
		assertEquals(22.533421, baiduMap.getMapStatus().target.latitude, 0);
		assertEquals(15f, baiduMap.getMapStatus().zoom, 0); // 776 m: level 14, shown one closer

		map.findViewById(R.id.btn_details).performClick();
		Intent photos = shadowOf(map).getNextStartedActivity();
		assertEquals("com.cyterex.youdian.activity.ImageBrowserActivity", photos.getComponent().getClassName());
		// The photo list holds the building's map image, and the title is passed as a string
		// resource id.
		assertTrue(photos.getStringArrayListExtra("photos").get(0).endsWith("/images/szu-map.png"));
		assertEquals(R.string.indoor_map, photos.getIntExtra("BAR_TITLE", 0));

		// A terminal parsed from JSON with an empty building map, which gives the no-indoor-map
		// toast.
		TerminalResponse plain = new Gson().fromJson("{\"buildingName\":\"无图\",\"buildingMap\":\"\"}", TerminalResponse.class);
		BaiduMapActivity noMap = Robolectric.buildActivity(BaiduMapActivity.class,
				new Intent().putExtra("TERMINALRESPONSE", plain)).setup().get();
		noMap.findViewById(R.id.btn_details).performClick();
		assertEquals("暂无室内地图", ShadowToast.getTextOfLatestToast());
		noMap.findViewById(R.id.btn_navi).performClick();
		// Built with only this terminal in its intent, the screen's navigation button gives the
		// location-failed toast.
		assertEquals("定位失败，将无法使用导航功能", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void navigationPlansTheRouteAndOpensTheGuide() {
		BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, mapIntent).setup().get();
		map.findViewById(R.id.btn_navi).performClick();
		// Storage is still removed from setUp, so the first navigation attempt gives the SD-card
		// toast.
		assertEquals("初始化导航失败，请插入sd卡", ShadowToast.getTextOfLatestToast());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		BaiduMapActivity ready = Robolectric.buildActivity(BaiduMapActivity.class, mapIntent).setup().get();
		// Waits for the key check to record its success message in authMessage before navigation
		// is tried.
		TestApp.waitFor(() -> "key校验成功!".equals(ready.authMessage));
		ready.findViewById(R.id.btn_navi).performClick();
		TestApp.waitFor(() -> shadowOf(ready).peekNextStartedActivity() != null);
		Intent guide = shadowOf(ready).getNextStartedActivity();
		assertEquals(BNDemoGuideActivity.class.getName(), guide.getComponent().getClassName());
		BNRoutePlanNode start = (BNRoutePlanNode) guide.getSerializableExtra("routePlanNode");
		// The start node is the user's position converted from BD-09 to GCJ-02, which moves the
		// latitude from 22.540 to about 22.534.
		assertEquals(22.534, start.getLatitude(), 0.001); // the user's BD-09 fix as GCJ-02

		BNDemoGuideActivity guiding = Robolectric.buildActivity(BNDemoGuideActivity.class, guide).setup().get();
		TextView route = (TextView) ((ViewGroup) guiding.findViewById(android.R.id.content)).getChildAt(0);
		// The guide screen's first content child shows the terminal name and the whole route
		// length in metres.
		assertTrue(route.getText().toString().matches("深圳大学南校区图书馆 全程\\d+米"));
		guiding.onBackPressed();
		assertTrue(guiding.isFinishing());
	}
}
