/*
 * Tests MainActivity after logging in a fixed user at a fixed location. It covers tab switching
 * between the nearby and me fragments, the double back press, and two exit paths: a broadcast and
 * an ExitEvent. scan drives the scan tab through CaptureActivity and feeds its result back,
 * returning the intent the main screen then starts, or null when it only shows a toast.
 * couponScreen builds on scan to open the coupon claim screen for a coupon code. The scan test
 * checks that plain text, an unknown coupon and a sublet code are refused, and that a terminal
 * code opens goods selection.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.cyterex.youdian.NetStateReceiver;
import com.cyterex.youdian.R;
import com.cyterex.youdian.ServerData;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.boti.MyCouponActivity;
import com.zbar.lib.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.api.AppSession;
import app.fragment.MeFragment;
import app.fragment.NearbyFragment;
import de.greenrobot.event.EventBus;
import event.ExitEvent;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	MainActivity main;

	@Before
	public void setUp() {
		// Clearing the static listener list keeps entries left by earlier tests out of this one.
		NetStateReceiver.listeners.clear();
		// Fixes the location that LocationClient hands out before the screen starts, at latitude
		// 22.540, longitude 113.940.
		LocationClient.setPosition(new double[] { 22.540, 113.940 });
		TestApp.loginAs("13800000201");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * A full back press is a down event followed by an up event.
	 */
	private void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Taps 扫一扫, lets the camera stand-in read the text and hands its answer back to the main screen. */
	private Intent scan(String text) {
		main.findViewById(R.id.tab_scan).performClick();
		Intent camera = shadowOf(main).getNextStartedActivity();
		CaptureActivity.setScannedText(text);
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, camera).setup().get();
		// Resetting the toasts lets the wait below tell a new toast apart from one shown by an
		// earlier scan.
		ShadowToast.reset();
		shadowOf(main).receiveResult(camera, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
		// Either outcome ends the wait: a started screen for a known code, or a toast for a
		// refused one. In the second case getNextStartedActivity returns null.
		TestApp.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > 0);
		return shadowOf(main).getNextStartedActivity();
	}

	private MyCouponReceiveActivity couponScreen(String uuid, int type) {
		Intent next = scan(TestApp.server().qrUrl("COUPON", uuid));
		// TYPE picks how the claim screen shows the coupon. Below, 1 is a fresh claim, 2 a coupon
		// already claimed and 3 an expired coupon.
		assertEquals(type, next.getIntExtra("TYPE", 0));
		return Robolectric.buildActivity(MyCouponReceiveActivity.class, next).setup().get();
	}

	@Test
	public void tabsSwitchAndBackTwiceOrLogoutCloses() {
		NearbyFragment nearby = (NearbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		assertTrue(main.findViewById(R.id.tab_youdian).isSelected());
		main.findViewById(R.id.tab_me).performClick();
		TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MeFragment);
		// The nearby fragment is hidden, not removed, so the same instance shows again when its
		// tab is chosen.
		assertTrue(nearby.isHidden());
		assertTrue(main.findViewById(R.id.tab_me).isSelected());
		main.findViewById(R.id.my_coupon).performClick();
		assertEquals(MyCouponActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.tab_youdian).performClick();
		TestApp.waitFor(() -> !nearby.isHidden());
		assertFalse(main.findViewById(R.id.tab_me).isSelected());

		// The first back press only shows the press-again toast; a second press right after it
		// finishes the activity.
		back();
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back();
		assertTrue(main.isFinishing());

		// Each new MainActivity is closed by a different path. The EXIT_MAINACTIVITY_ACTION
		// broadcast is delivered later, so it is waited for. The ExitEvent on the default EventBus
		// finishes the activity before post returns.
		MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
		other.sendBroadcast(new Intent("EXIT_MAINACTIVITY_ACTION"));
		TestApp.waitFor(other::isFinishing);
		MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
		EventBus.getDefault().post(new ExitEvent());
		assertTrue(third.isFinishing());
	}

	@Test
	public void scannedCodes() {
		assertEquals(null, scan("hello"));
		assertEquals("请扫描友电相关二维码", ShadowToast.getTextOfLatestToast());
		assertEquals(null, scan(TestApp.server().qrUrl("COUPON", "nope")));
		assertEquals("请扫描友电相关二维码", ShadowToast.getTextOfLatestToast());

		Intent goods = scan(TestApp.server().qrUrl("TERM", "t-kexing"));
		assertEquals("com.cyterex.youdian.activity.SelectGoodsActivity", goods.getComponent().getClassName());
		assertEquals("t-kexing", goods.getStringExtra("INTENT_TERMIMALID"));

		// A code for a sublet lease made with ServerData.rent is refused like an unknown code.
		assertEquals(null, scan(TestApp.server().qrUrl("SUBLET",
				ServerData.rent(AppSession.getInstance(main).getUser(), "kexing").get("uuid").getAsString())));
		assertEquals("请扫描友电相关二维码", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void couponsClaimedShownAndListed() {
		MyCouponReceiveActivity got = couponScreen("c-welcome", 1);
		assertEquals("恭喜你!你获得了一张代金券", text(got.findViewById(R.id.tv_descrip)));
		assertEquals("新用户代金券", text(got.findViewById(R.id.coupon_name)));
		assertEquals("5.00", text(got.findViewById(R.id.coupon_price)));
		// Only the label and a year starting with 20 are checked, so the exact claim date does not
		// matter.
		assertTrue(text(got.findViewById(R.id.coupon_date)).startsWith("领取日期 : 20"));

		// Claiming the same coupon again gives type 2 and the already-claimed text.
		assertEquals("您已经领取过代金券了!", text(couponScreen("c-welcome", 2).findViewById(R.id.tv_descrip)));
		MyCouponReceiveActivity old = couponScreen("c-newyear", 3);
		assertEquals("sorry,代金券已过期!", text(old.findViewById(R.id.tv_descrip)));
		assertEquals(View.VISIBLE, old.findViewById(R.id.rlt_receive_overdue).getVisibility());
		assertEquals("3.00", text(old.findViewById(R.id.coupon_price2)));

		// The check link on the first claim screen opens the user's coupon list. That list holds
		// one row, since the repeat and expired claims added none.
		got.findViewById(R.id.tv_check).performClick();
		Intent list = shadowOf(got).getNextStartedActivity();
		MyCouponActivity mine = Robolectric.buildActivity(MyCouponActivity.class, list).setup().get();
		ListView rows = (ListView) mine.findViewById(R.id.lv_mycoupon);
		TestApp.waitFor(() -> rows.getAdapter().getCount() == 1);
		assertEquals("新用户代金券", text(rows.getAdapter().getView(0, null, rows).findViewById(R.id.coupon_name)));
	}
}
