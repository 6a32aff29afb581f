/*
 * Robolectric tests of the Nearby tab that MainActivity shows first. They cover terminals listed
 * by distance from a fixed position, paging through refresh and the load-more footer, and opening
 * a terminal. They also cover reloading when the network returns, the login redirect on a rejected
 * token, and distances filled in once a position fix arrives.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.cyterex.youdian.NetStateReceiver;
import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.MainActivity;
import com.cyterex.youdian.activity.boti.bean.TerminalResponse;
import com.cyterex.youdian.bean.LatNLng;
import com.cyterex.youdian.bean.User;

import app.api.AppSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NearbyFragmentTest {

	@Before
	public void setUp() {
		TestApp.server();
		// The listener list is static, so it is cleared to keep fragments from earlier tests from
		// being told of network changes.
		NetStateReceiver.listeners.clear();
		// Each test starts at this position unless it sets another one; every asserted distance
		// depends on it.
		LocationClient.setPosition(new double[] { 22.540, 113.940 });
	}

	private NearbyFragment start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		return (NearbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	/**
	 * Builds a fresh row view for position i and reads one TextView from it.
	 */
	private String row(NearbyFragment f, int i, int id) {
		return ((TextView) f.adapter.getView(i, null, f.listView).findViewById(id)).getText().toString();
	}

	@Test
	public void locationFixListsTerminalsByDistancePageByPage() throws Exception {
		TestApp.loginAs("13800000101");
		NearbyFragment f = start();
		TestApp.waitFor(() -> f.adapter.getCount() == 3);
		assertEquals("深圳大学南校区图书馆", row(f, 0, R.id.tv_name));
		// Near rows show metres, and farther ones show kilometres with one decimal.
		assertEquals("776米", row(f, 0, R.id.tv_distance));
		assertEquals("科兴科学园", row(f, 1, R.id.tv_name));
		assertEquals("1.1公里", row(f, 1, R.id.tv_distance));
		assertEquals("2.5公里", row(f, 2, R.id.tv_distance));

		// pageSize is private, so it is changed on the live fragment through reflection.
		java.lang.reflect.Field size = NearbyFragment.class.getDeclaredField("pageSize");
		size.setAccessible(true);
		size.set(f, 2); // the seed has 3 terminals: pages of 2 make a second page
		f.listView.autoRefresh(); // pull to refresh
		// A refresh starts again from the first page, which now holds only 2 terminals.
		TestApp.waitFor(() -> f.adapter.getCount() == 2);

		// The footer is the last view of the list's wrapped adapter, after the rows; clicking it
		// loads the next page.
		f.listView.getAdapter().getView(f.listView.getCount() - 1, null, f.listView).performClick(); // the footer
		TestApp.waitFor(() -> f.adapter.getCount() == 3);
		assertEquals("海岸城购物中心", row(f, 2, R.id.tv_name));
		// Loading past the last page adds no rows and shows a toast instead.
		f.listView.getAdapter().getView(f.listView.getCount() - 1, null, f.listView).performClick();
		TestApp.waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, f.adapter.getCount());

		// Item position 1 opens the first terminal, so the list view puts one view ahead of the
		// rows.
		f.listView.performItemClick(null, 1, 0);
		Intent map = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals("深圳大学南校区图书馆", ((TerminalResponse) map.getParcelableExtra("TERMINALRESPONSE")).getBuildingName());
		// The map screen also receives the user's position from the location fix.
		assertEquals(22.540, ((LatNLng) map.getSerializableExtra("Location_LatNLng")).getLatitude(), 0);
	}

	@Test
	public void noNetworkSaysSoAndTheListComesBackWithIt() {
		TestApp.loginAs("13800000102");
		ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		Network net = cm.getActiveNetwork();
		NetworkInfo info = cm.getActiveNetworkInfo();
		// Removes every network and the active info so the app starts with no connection; net and
		// info are kept to restore later.
		for (Network n : cm.getAllNetworks()) {
			shadowOf(cm).removeNetwork(n);
		}
		shadowOf(cm).setActiveNetworkInfo(null);
		NearbyFragment f = start();
		// With no connection, the fragment shows the network_wrong toast instead of loading.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_wrong), ShadowToast.getTextOfLatestToast());

		shadowOf(cm).addNetwork(net, info);
		shadowOf(cm).setActiveNetworkInfo(info);
		// The broadcast reaches NetStateReceiver, and the list then loads with all 3 terminals.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestApp.waitFor(() -> f.adapter.getCount() == 3);
	}

	@Test
	public void expiredLoginGoesToLogin() {
		User user = TestApp.loginAs("13800000103");
		user.setToken("expired");
		AppSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		NearbyFragment f = start();
		TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		assertEquals("com.cyterex.youdian.activity.LoginActivity",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		// No rows are shown after the rejected request.
		assertTrue(f.adapter.getCount() == 0);
	}

	@Test
	public void rowsListedBeforeTheFixShowTheirDistanceAfterIt() {
		TestApp.loginAs("13800000104");
		// With no position yet, the list still loads, but its rows hide the distance.
		LocationClient.setPosition(null);
		NearbyFragment f = start();
		TestApp.waitFor(() -> f.adapter.getCount() == 3);
		View row = f.adapter.getView(0, null, f.listView);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.tv_distance).getVisibility());

		LocationClient.setPosition(new double[] { 22.540, 113.940 });
		f.listView.autoRefresh();
		// Waits until the first item has a distance; a row view rebuilt from that item then shows
		// it.
		TestApp.waitFor(() -> ((TerminalResponse) f.adapter.getItem(0)).getDistance() != 0);
		TextView distance = (TextView) f.adapter.getView(0, row, f.listView).findViewById(R.id.tv_distance);
		assertEquals("776米", distance.getText().toString());
		assertEquals(View.VISIBLE, distance.getVisibility());
	}
}
