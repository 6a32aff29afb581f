/*
 * Covers renting at a terminal from the goods screen: the goods list, the confirm popup with its
 * deposit, placing the order, and the short-balance path that goes through recharge and then sends
 * the order again. It also covers the failures for a missing terminal id, a sold-out product and
 * an unknown terminal. open builds the screen with or without a terminal id, and row builds one
 * list row from the screen's adapter. Balances are set on the TestApp server, and the static
 * PayTask paid flag decides recharges and is cleared after every test.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.text;
import static com.cyterex.youdian.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.boti.alipay.AlipayResultActivity;
import com.cyterex.youdian.bean.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RentTest {

	@After
	public void unpaid() {
		PayTask.setPaid(false);
	}

	/**
	 * A null terminal leaves the terminal extra out of the intent altogether.
	 */
	private static SelectGoodsActivity open(String terminal) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectGoodsActivity.class);
		if (terminal != null) {
			intent.putExtra(SelectGoodsActivity.EXTRA_TERMINAL_ID, terminal);
		}
		return Robolectric.buildActivity(SelectGoodsActivity.class, intent).setup().get();
	}

	private static View row(SelectGoodsActivity a, int position) {
		// Builds a fresh row view on each call, so each click goes to the listeners of a newly
		// built row.
		return a.goodsAdapter.getView(position, null, (ViewGroup) a.findViewById(R.id.good_listview));
	}

	@Test
	public void rentABatteryAtATerminal() {
		TestApp.loginAs("13900000101");
		TestApp.server().setBalance("13900000101", 200);
		SelectGoodsActivity a = open("t-coastal");
		// Goods arrive after loading, so the test waits for a non-empty adapter.
		waitFor(() -> a.goodsAdapter.getCount() > 0);
		// the battery, the data line, and the battery with the data line
		assertEquals(3, a.goodsAdapter.getCount());
		assertEquals("友电充电宝(2元 /小时)", text(row(a, 0).findViewById(R.id.tv_goods)));
		assertEquals("苹果数据线(15元)", text(row(a, 1).findViewById(R.id.tv_goods)));
		// The third row shows its data line in tv_dataline, not in tv_goods.
		assertEquals("苹果数据线(15元)", text(row(a, 2).findViewById(R.id.tv_dataline)));

		row(a, 0).findViewById(R.id.rtl_goods).performClick();
		assertTrue(a.confirmPopup.isShowing());
		// Picking the battery row gives a 100 deposit, and the total shown equals that deposit.
		assertEquals("押金: 100元", text(a.orderLayout.getChildAt(0).findViewById(R.id.good_price)));
		assertEquals("100元", a.tvAllCount.getText().toString());

		a.btnConfirm.performClick();
		waitFor(() -> a.stateDialog.isShowing());
		assertTrue(ShadowToast.showedToast("登记成功，请取出您的友电"));
		// Compares the resource id the state image was created from, not the pixels.
		assertEquals(R.drawable.order_state_3, shadowOf(a.ivOrderState.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void shortBalanceRechargesThenSendsTheOrderAgain() {
		User user = TestApp.loginAs("13900000102");
		// 20 is less than the 100 deposit, so the order is refused with the short-balance toast
		// and the recharge screen opens.
		TestApp.server().setBalance("13900000102", 20);
		SelectGoodsActivity a = open("t-coastal");
		waitFor(() -> a.goodsAdapter.getCount() > 0);
		row(a, 0).findViewById(R.id.rtl_goods).performClick();
		a.btnConfirm.performClick();
		PayTests.waitForToast("余额不足,请先充值");

		RechargeActivity recharge = PayTests.started(RechargeActivity.class);
		recharge.findViewById(R.id.tv_100rmb).performClick();
		recharge.findViewById(R.id.ll_alipay_checked).performClick();
		PayTask.setPaid(true);
		recharge.findViewById(R.id.confirm).performClick();
		// The starting 20 plus the 100 recharge gives 120.
		waitFor(() -> PayTests.balance(user) == 120.0);
		AlipayResultActivity result = PayTests.started(AlipayResultActivity.class);
		assertEquals("充值成功", text(result.findViewById(R.id.pay_title)));

		// the order went out again by itself, now paid from the recharged balance
		waitFor(() -> a.stateDialog.isShowing());
		// 120 less the 100 deposit leaves 20, which shows the order went out again.
		assertEquals(20.0, PayTests.balance(user), 0.001);
		// The static short-balance flag is back to false once the order has been resent.
		assertFalse(RechargeActivity.fromBalanceShortage);
	}

	@Test
	public void missingTerminalSoldOutAndUnknownTerminal() {
		TestApp.loginAs("13900000103");
		// With no terminal id, the failure toast is already there when setup returns, with no
		// waiting.
		open(null);
		assertEquals("获取产品失败", ShadowToast.getTextOfLatestToast());

		SelectGoodsActivity a = open("t-szu");
		waitFor(() -> a.goodsAdapter.getCount() > 0);
		row(a, 0).findViewById(R.id.rtl_goods).performClick();
		// The first product at this terminal is sold out, so the click shows a toast and the popup
		// stays closed.
		assertEquals("该商品已经售罄！", ShadowToast.getTextOfLatestToast());
		assertFalse(a.confirmPopup.isShowing());

		open("t-nowhere");
		// An unknown terminal gets a list-failure toast, which arrives only after the request,
		// hence the wait.
		PayTests.waitForToast("获取产品列表失败，请重新尝试");
	}
}
