/*
 * Tests MyBatteryActivity, whose pager holds three tab fragments with one lease list each, and
 * MyBatteryDetailActivity with its message board. Leases, sublets and comments are created on the
 * server through ServerData, the screens are built, and the tests wait for the lists to load. tab
 * finds a tab's ListView and rows counts its lease rows. The cases cover paging with a load-more
 * footer, reloading a tab when it is selected, the returned list, the detail fields, paging and
 * adding comments, a failed next page, an expired token and a missing network.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.api.AppSession;
import app.common.DateFormatter;

import com.cyterex.youdian.R;
import com.cyterex.youdian.ServerData;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.bean.LeaseBean;
import com.cyterex.youdian.bean.User;
import com.cyterex.youdian.view.xlist.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyBatteryActivityTest {

	/**
	 * Reaches the list through the adapter's fragment at index i, so that fragment's view must
	 * already exist.
	 */
	private static ListView tab(MyBatteryActivity a, int i) {
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		return (ListView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.lv_mybattery);
	}

	private static int rows(ListView list) {
		// getCount includes two views besides the leases, so 2 is taken off. With eleven leases
		// loaded, getCount reads 13 and rows returns 11.
		return list.getAdapter().getCount() - 2;
	}

	@Test
	public void threeTabsListTheLeasesPageAndReloadWhenSelected() {
		User user = TestApp.loginAs("13900000101");
		// Eleven leases is one more than the ten rows a page shows, so the first page leaves one
		// lease for the load-more footer.
		JsonObject[] leases = new JsonObject[11];
		for (int i = 0; i < 11; i++) {
			leases[i] = ServerData.rent(user, i < 8 ? "kexing" : "coastal");
		}
		// After this sublet, the second tab has ten leases left to return and the first tab still
		// has all eleven.
		ServerData.sublet(user, leases[0]);
		MyBatteryActivity a = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
		// Runs the main looper for 20 ms so tasks posted while the screen starts can run before
		// the waits.
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		TestApp.waitFor(() -> rows(tab(a, 0)) == 10 && rows(tab(a, 1)) == 10);
		// The third tab's empty tip sits in the list's parent; it is visible while no lease has
		// been returned.
		View returnedTip = ((View) tab(a, 2).getParent()).findViewById(R.id.tv_tips_lent);
		TestApp.waitFor(() -> returnedTip.getVisibility() == View.VISIBLE);

		ListView all = tab(a, 0);
		// The last adapter view is the footer. Clicking it loads the next page, which brings the
		// eleventh lease and ends with the no-more toast.
		all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all).performClick();
		TestApp.waitFor(() -> rows(all) == 11);
		assertEquals("没有更多", ShadowToast.getTextOfLatestToast());

		// This sublet is made after loading, so it shows only when selecting the tab reloads it,
		// taking the rows from ten to nine.
		ServerData.sublet(user, leases[1]);
		// The first child of the tab strip holds one view per tab, and child 1 is the to-return
		// tab.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tabs)).getChildAt(0);
		assertEquals("待还", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		TestApp.waitFor(() -> rows(tab(a, 1)) == 9);

		TestApp.server().returnLease(leases[2].get("uuid").getAsString()); // returned at a terminal
		// The one returned lease gives the third tab one row and hides its empty tip.
		tabs.getChildAt(2).performClick();
		TestApp.waitFor(() -> rows(tab(a, 2)) == 1);
		assertEquals(View.GONE, returnedTip.getVisibility());
		// Position 1, as in performItemClick below, is the first lease row.
		View returned = tab(a, 2).getAdapter().getView(1, null, tab(a, 2));
		// The return time is formatted with DateFormatter.formatDate, so the comparison with today
		// holds unless the day changes during the test.
		assertEquals(DateFormatter.formatDate(System.currentTimeMillis()),
				((TextView) returned.findViewById(R.id.tv_return_time)).getText().toString());

		// Clicking a row starts the detail screen with the lease as a LeaseBean parcelable under
		// LEASEBEAN.
		all.performItemClick(null, 1, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(MyBatteryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(((LeaseBean) detail.getParcelableExtra("LEASEBEAN")).getBattery().getUuid().startsWith("t-"));
	}

	/** Leaves eleven comments on the lease's battery, then opens the lease's detail. */
	private static MyBatteryDetailActivity detailWithElevenComments(User user, JsonObject lease) {
		// Comments are posted straight to the server, one more than a board page holds. The lease
		// JSON is then turned into a LeaseBean by Gson for the intent.
		String battery = lease.getAsJsonObject("battery").get("uuid").getAsString();
		for (int i = 0; i < 11; i++) {
			ServerData.call("POST", "/v1.0/battery-comment.json", user,
					"{\"batteryUuid\":\"" + battery + "\",\"content\":\"留言" + i + "\"}");
		}
		Intent intent = new Intent().putExtra("LEASEBEAN", new Gson().fromJson(lease, LeaseBean.class));
		return Robolectric.buildActivity(MyBatteryDetailActivity.class, intent).setup().get();
	}

	@Test
	public void detailShowsTheLeaseAndItsMessageBoard() {
		User user = TestApp.loginAs("13900000102");
		JsonObject lease = ServerData.rent(user, "coastal");
		MyBatteryDetailActivity a = detailWithElevenComments(user, lease);
		// A lease that is not returned shows the lent block with the hourly rent and the time used
		// so far.
		assertEquals(View.VISIBLE, a.findViewById(R.id.llt_type_lent).getVisibility());
		assertEquals("2.00元 /小时", ((TextView) a.findViewById(R.id.tv_rent)).getText().toString());
		assertEquals("1小时(前2小时免费)", ((TextView) a.findViewById(R.id.tv_total_time)).getText().toString());
		ListView board = (ListView) a.findViewById(R.id.lv_message_board);
		TestApp.waitFor(() -> board.getAdapter().getCount() == 13);

		// Clicking the last board view asks for the next page; the count goes up by one and the
		// no-more toast follows.
		board.getAdapter().getView(board.getAdapter().getCount() - 1, null, board).performClick();
		TestApp.waitFor(() -> board.getAdapter().getCount() == 14);
		assertEquals("没有更多", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.btn_add_comment).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		View confirm = dialog.findViewById(R.id.btn_confirm);
		// Confirm stays disabled until the comment box holds text.
		assertFalse(confirm.isEnabled());
		((EditText) dialog.findViewById(R.id.edit_comment)).setText("很好用");
		assertTrue(confirm.isEnabled());
		confirm.performClick();
		// After the add, the board reloads from its first page. The count falls back to 13, and
		// the new comment comes first, at position 2.
		TestApp.waitFor(() -> "添加留言成功".equals(ShadowToast.getTextOfLatestToast()) && board.getAdapter().getCount() == 13);
		View first = board.getAdapter().getView(2, null, board);
		assertEquals("很好用", ((TextView) first.findViewById(R.id.tv_comment)).getText().toString());

		// The sublet lease is read back from the server so the detail gets its returnDate. Such a
		// lease shows the return block with that time formatted by formatDateTime.
		ServerData.sublet(user, lease);
		JsonObject back = ServerData.call("GET", "/v1.0/lease.json?state=SUBLET", user, null).getAsJsonArray("leases").get(0).getAsJsonObject();
		MyBatteryDetailActivity r = Robolectric.buildActivity(MyBatteryDetailActivity.class,
				new Intent().putExtra("LEASEBEAN", new Gson().fromJson(back, LeaseBean.class))).setup().get();
		assertEquals(View.VISIBLE, r.findViewById(R.id.llt_type_return).getVisibility());
		assertEquals(DateFormatter.formatDateTime(back.get("returnDate").getAsLong()),
				((TextView) r.findViewById(R.id.tv_return_time)).getText().toString());
	}

	@Test
	public void aFailedNextPageKeepsTheShownComments() {
		User user = TestApp.loginAs("13900000104");
		JsonObject lease = ServerData.rent(user, "kexing");
		MyBatteryDetailActivity a = detailWithElevenComments(user, lease);
		ListView board = (ListView) a.findViewById(R.id.lv_message_board);
		TestApp.waitFor(() -> board.getAdapter().getCount() == 13);

		// With the server stopped, the next-page request fails. The failure toast shows and the
		// count stays at 13, so the comments already shown are kept.
		TestApp.server().stop(); // the next page gets no answer
		board.getAdapter().getView(board.getAdapter().getCount() - 1, null, board).performClick();
		TestApp.waitFor(() -> "获取留言板失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(13, board.getAdapter().getCount());
	}

	@Test
	public void expiredLoginGoesToLoginAndNoNetworkIsTold() {
		User user = TestApp.loginAs("13900000103");
		// The expired token saved in AppSession makes the list request fail its login, and the
		// screen starts LoginActivity.
		user.setToken("expired");
		AppSession.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
		MyBatteryActivity a = Robolectric.buildActivity(MyBatteryActivity.class).setup().get();
		ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		TestApp.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The user is saved again, then every network is marked down and the active one is
		// removed, so the next refresh fails before any request.
		AppSession.getInstance(a).saveUser(user);
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		for (NetworkInfo n : cm.getAllNetworkInfo()) {
			shadowOf(n).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
		}
		((XListView) tab(a, 0)).autoRefresh();
		TestApp.waitFor(() -> "没有可用的网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.VISIBLE, ((View) tab(a, 0).getParent()).findViewById(R.id.tv_tips_lent).getVisibility());
	}
}
