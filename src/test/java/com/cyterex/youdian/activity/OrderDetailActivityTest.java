/*
 * Places one order on the server for a user given a balance, opens ConsumeHistoryActivity and
 * clicks the detail area of its only row. It then builds OrderDetailActivity from the intent that
 * started. The detail must show the order's uuid, its date through DateFormatter.formatDateTime,
 * the success state, the amount and the goods.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cyterex.youdian.R;
import com.cyterex.youdian.ServerData;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.bean.User;
import com.google.gson.JsonObject;

import app.common.DateFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

	@Test
	public void consumeHistoryRowShowsNumberTimeStateAmountAndGoods() {
		User user = TestApp.loginAs("13900000131");
		// The balance of 100 covers the 15.00 order made below.
		TestApp.server().setBalance(user.getPhone(), 100);
		JsonObject order = ServerData.call("POST", "/v1.0/order.json", user,
				"{\"terminalUuid\":\"t-kexing\",\"items\":[\"i-kexing-ios\"]}");
		ConsumeHistoryActivity history = Robolectric.buildActivity(ConsumeHistoryActivity.class).setup().get();
		// The history adapter fills after its request returns, so the test waits for its one row.
		TestApp.waitFor(() -> history.orderAdapter.getCount() == 1);
		// The row is built with getView and its llt_detail child is clicked. The started intent is
		// taken from the application's shadow.
		history.orderAdapter.getView(0, null, history.listView).findViewById(R.id.llt_detail).performClick();
		Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
		assertEquals(order.get("uuid").getAsString(), text(a.findViewById(R.id.order_number)));
		assertEquals(DateFormatter.formatDateTime(order.get("date").getAsLong()), text(a.findViewById(R.id.order_time)));
		assertEquals("成功", text(a.findViewById(R.id.order_status)));
		// The order's single item gives 15.00, shown as ￥15.00 in the header and as 15.00元 in the
		// goods row.
		assertEquals("￥15.00", text(a.findViewById(R.id.order_accout)));
		assertEquals("苹果数据线", text(a.findViewById(R.id.tv_name)));
		assertEquals("金额", text(a.findViewById(R.id.consume_tv)));
		assertEquals("15.00元", text(a.findViewById(R.id.tv_amount)));
	}
}
