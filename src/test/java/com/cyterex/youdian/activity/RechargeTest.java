/*
 * Drives the recharge screen through its input checks and both payment outcomes, after logging a
 * user in and setting that user's balance on the test server. Each test clicks an amount and a
 * payment method, presses confirm, and then reads the new balance and the result screen through
 * PayTests. Whether a payment succeeds depends on the static paid flag on PayTask, which is set
 * only where a test wants success and is cleared after every test.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.text;
import static com.cyterex.youdian.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	@After
	public void unpaid() {
		// The flag is static, so clearing it here keeps a paid result from carrying into the next
		// test.
		PayTask.setPaid(false);
	}

	@Test
	public void rechargeWithAlipay() {
		User user = TestApp.loginAs("13900000201");
		TestApp.server().setBalance("13900000201", 5);
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		a.findViewById(R.id.tv_10rmb).performClick();
		a.findViewById(R.id.ll_alipay_checked).performClick();
		// Set before confirm so that the payment started by the click finds it paid.
		PayTask.setPaid(true);
		a.findViewById(R.id.confirm).performClick();
		// The balance starts at 5 and the 10 option adds 10, giving 15. The test waits because the
		// new balance is not there at once.
		waitFor(() -> PayTests.balance(user) == 15.0);
		AlipayResultActivity result = PayTests.started(AlipayResultActivity.class);
		assertEquals("充值成功", text(result.findViewById(R.id.pay_title)));
	}

	@Test
	public void checksAndAnUnpaidPayment() {
		User user = TestApp.loginAs("13900000202");
		TestApp.server().setBalance("13900000202", 5);
		RechargeActivity a = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		View confirm = a.findViewById(R.id.confirm);
		confirm.performClick();
		assertEquals("请选择支付方式！", ShadowToast.getTextOfLatestToast());
		// With nothing chosen, the first click stops at the payment-method check. Once a view is
		// set as the checked amount option, the same click stops at the amount check instead.
		a.setMoneyOptionChecked(new View(a));
		confirm.performClick();
		assertEquals("请选择充值金额！", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.tv_50rmb).performClick();
		a.findViewById(R.id.ll_wechat_checked).performClick();
		confirm.performClick();
		assertEquals("请先安装微信客户端，再进行支付", ShadowToast.getTextOfLatestToast());

		// The paid flag is left unset, so this payment leads to the failed result screen and the
		// balance stays at 5.
		a.findViewById(R.id.ll_alipay_checked).performClick();
		confirm.performClick();
		AlipayResultActivity result = PayTests.started(AlipayResultActivity.class);
		assertEquals("充值失败", text(result.findViewById(R.id.header_htv_subtitle)));
		assertNotNull(result.findViewById(R.id.view_backbtn));
		assertEquals(5.0, PayTests.balance(user), 0.001);
	}
}
