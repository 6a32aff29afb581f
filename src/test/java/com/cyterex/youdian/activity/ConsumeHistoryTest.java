/*
 * Exercises the consumption history list against the test server. The list starts empty. Orders
 * placed over HTTP then appear after a pull-down refresh, ten to a page, with a footer row that
 * loads the rest. Tapping a row's detail opens OrderDetailActivity with that order. The test reads
 * the activity's fields listView, emptyTipView, orderAdapter and orders directly.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.ServerData;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.bean.OrderBean;
import com.cyterex.youdian.bean.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ConsumeHistoryTest {

	/**
	 * Sends the list a down, move and up sequence at x=10 with one timestamp, dragging 300 px
	 * downward, which starts a refresh.
	 */
	private static void pullDown(ConsumeHistoryActivity a) {
		long t = SystemClock.uptimeMillis();
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } }) {
			a.listView.onTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
		}
	}

	@Test
	public void ordersWithTheirGoodsPagedToTheEnd() throws Exception {
		User user = TestApp.loginAs("13900000501");
		ConsumeHistoryActivity a = Robolectric.buildActivity(ConsumeHistoryActivity.class).setup().get();
		waitFor(() -> a.emptyTipView.getVisibility() == View.VISIBLE);
		assertEquals(0, a.orderAdapter.getCount());

		TestApp.server().setBalance("13900000501", 200);
		// Each row is terminal, item and count: 4 + 1 + 6 gives 11 orders, so the first page holds
		// 10 and loading more adds the 11th.
		String[][] bought = { { "t-kexing", "i-kexing-ios", "4" }, { "t-szu", "i-szu-usb", "1" }, { "t-kexing", "i-kexing-usb", "6" } };
		for (String[] b : bought) {
			for (int i = 0; i < Integer.parseInt(b[2]); i++) {
				ServerData.call("POST", "/v1.0/order.json", user.getToken(), "{\"terminalUuid\":\"" + b[0] + "\",\"items\":[\"" + b[1] + "\"],\"leaseClient\":\"APP\"}");
			}
		}
		pullDown(a);
		waitFor(() -> a.orderAdapter.getCount() == 10);
		assertEquals(View.GONE, a.emptyTipView.getVisibility());
		View row = a.orderAdapter.getView(0, null, a.listView);
		assertEquals("安卓数据线", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
		assertEquals("10.00元", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());

		ListAdapter list = a.listView.getAdapter();
		// The last position of the list's own adapter is the footer past the order rows. Clicking
		// it loads the next page and then shows the "no more" toast.
		list.getView(list.getCount() - 1, null, a.listView).performClick();
		PayTests.waitForToast("没有更多");
		assertEquals(11, a.orderAdapter.getCount());

		row.findViewById(R.id.llt_detail).performClick();
		// The detail intent is read from the application's shadow rather than the activity's.
		Intent detail = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(a.orders.get(0).getUuid(), ((OrderBean) detail.getParcelableExtra("ORDER_BEAN")).getUuid());
	}
}
