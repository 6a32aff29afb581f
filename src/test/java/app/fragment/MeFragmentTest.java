/*
 * Robolectric tests of the Me tab, run against a test server. They cover the profile and lease
 * count shown after login, the notification dot driven by a stored date, and the avatar change
 * through EventBus. They also check which screen each row starts and the redirect to login when
 * the token is rejected.
 */
package app.fragment;

import static com.cyterex.youdian.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import app.api.AppSession;
import app.api.PrefsStore;
import app.model.PictureEvent;

import com.cyterex.youdian.R;
import com.cyterex.youdian.ServerData;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.MainActivity;
import com.cyterex.youdian.bean.User;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

	/**
	 * Clicks a row and returns the simple class name of the activity it started, so
	 * ".activity.AboutActivity" becomes "AboutActivity". It throws a NullPointerException if
	 * nothing was started.
	 */
	private static String opened(MainActivity a, int row) {
		a.findViewById(row).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		return next.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	@Test
	public void meTabShowsTheRefreshedUserLeasesAndNewNotifications() {
		User user = TestApp.loginAs("13900000141");
		// Renames the user on the server before the app starts, so the tab can only show "小明" by
		// fetching the profile again.
		ServerData.call("PUT", "/v1.0/user.json", user, "{\"name\":\"小明\"}");
		// One active rent gives the "待还：1" count waited for below.
		ServerData.rent(user, "coastal");
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity a = c.get();
		a.findViewById(R.id.tab_me).performClick();
		ShadowLooper.idleMainLooper();
		View dot = a.findViewById(R.id.sysytem_nofi_tips);
		// Polls until all three are on screen, since they depend on network answers.
		TestApp.waitFor(() -> "待还：1".equals(text(a.findViewById(R.id.stay_back)))
				&& "小明".equals(text(a.findViewById(R.id.me_account))) && dot.getVisibility() == View.VISIBLE);
		assertEquals("13900000141", text(a.findViewById(R.id.tv_user_phone)));
		assertEquals("余额：400.00", text(a.findViewById(R.id.tv_user_balance)));
		assertEquals("小明", AppSession.getInstance(a).getUser().getName());
		assertEquals(user.getToken(), AppSession.getInstance(a).getUser().getToken());
		PrefsStore prefs = new PrefsStore(a);
		// Asks the server for the single newest notification before now; its date must match what
		// the tab stored as the latest one seen.
		String newest = ServerData.call("GET", "/v1.0/notification.json?date=" + System.currentTimeMillis()
				+ "&page=0&pageSize=1&direction=BEFORE", user, null).getAsJsonArray("notificationBeans").get(0)
				.getAsJsonObject().get("date").getAsString();
		assertEquals(newest, prefs.getString("near_systemnotification_date", "0"));

		assertEquals("SystemNofiticationActivity", opened(a, R.id.rlt_noti));
		assertEquals(View.GONE, dot.getVisibility());
		// Setting the stored date just below the newest one makes that notification count as
		// unseen again. So the dot comes back on resume, and the stored date is raised to it
		// again.
		prefs.putString("near_systemnotification_date", String.valueOf(Long.parseLong(newest) - 1));
		c.pause().resume();
		TestApp.waitFor(() -> dot.getVisibility() == View.VISIBLE);
		assertEquals(newest, prefs.getString("near_systemnotification_date", "0"));

		String url = TestApp.server().url() + "/images/avatar-new.png";
		// A PictureEvent with a new URL makes the avatar view load it; startsWith allows for
		// anything the image loader appends to the URI.
		EventBus.getDefault().post(new PictureEvent(url));
		assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) a.findViewById(R.id.me_avatar_visible)).startsWith(url));
	}

	@Test
	public void eachRowOpensItsScreen() {
		TestApp.loginAs("13900000142");
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.tab_me).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("AboutActivity", opened(a, R.id.rlt_about));
		assertEquals("UserAccountActivity", opened(a, R.id.rlt_account));
		assertEquals("RechargeActivity", opened(a, R.id.rlt_user_charge));
		assertEquals("WithdrawActivity", opened(a, R.id.rlt_balance_out));
		assertEquals("MyCouponActivity", opened(a, R.id.my_coupon));
		assertEquals("ConsumeHistoryActivity", opened(a, R.id.rlt_rent_history));
		assertEquals("MyBatteryActivity", opened(a, R.id.rlt_lent));
		// The help row is checked through the extras of the intent it starts: the title and the
		// flag asking for a bar.
		a.findViewById(R.id.rlt_usually_problem).performClick();
		Intent help = shadowOf(a).getNextStartedActivity();
		assertEquals("常见问题", help.getStringExtra("BARTITLE"));
		assertTrue(help.getBooleanExtra("ISNEEDBAR", false));
	}

	@Test
	public void expiredLoginGoesToLogin() {
		User user = TestApp.loginAs("13900000143");
		// A token the server will reject. MeFragment is hosted alone in a plain FragmentActivity,
		// so the redirect is tested without MainActivity.
		user.setToken("expired");
		AppSession.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).saveUser(user);
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commit();
		// Polls, because the rejection arrives after an asynchronous request.
		TestApp.waitFor(() -> {
			Intent next = shadowOf(a).getNextStartedActivity();
			return next != null && next.getComponent().getClassName().endsWith(".LoginActivity");
		});
	}
}
