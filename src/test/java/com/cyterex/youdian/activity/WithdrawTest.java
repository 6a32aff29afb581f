/*
 * Covers the withdraw screen: a partial withdrawal that opens the history and lowers both shown
 * balances, exact cents for a decimal entry, the screen's own checks, the server's refusals when
 * it holds less than the screen shows, and the phone layout of the header and form. withdraw types
 * an amount and presses confirm. Each screen comes from PayTests.withdrawScreen with a starting
 * balance.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.text;
import static com.cyterex.youdian.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

	private static void withdraw(WithdrawActivity a, String yuan) {
		((EditText) a.findViewById(R.id.et_balance)).setText(yuan);
		a.findViewById(R.id.btn_comfirm_withdraw).performClick();
	}

	@Test
	public void withdrawPartOfTheBalance() {
		WithdrawActivity a = PayTests.withdrawScreen("13900000301", 50);
		// Both balances are shown with two decimals.
		assertEquals("50.00", text(a.findViewById(R.id.amount)));
		assertEquals("50.00", text(a.findViewById(R.id.transferable_balance)));
		withdraw(a, "20");
		PayTests.started(WithdrawHistoryActivity.class);
		assertEquals("提现申请已提交，请留意您之前的支付账号余额", ShadowToast.getTextOfLatestToast());
		// The shown balance changes only after the server replies, so the test waits; 50 less 20
		// is 30.00.
		waitFor(() -> text(a.findViewById(R.id.transferable_balance)).equals("30.00"));
		assertEquals("30.00", text(a.findViewById(R.id.amount)));
	}

	@Test
	public void withdrawTheExactCentsEntered() {
		WithdrawActivity a = PayTests.withdrawScreen("13900000304", 50);
		withdraw(a, "2.3"); // 2.3 * 100 is 229.99999999999997 in a double
		PayTests.started(WithdrawHistoryActivity.class);
		waitFor(() -> !text(a.findViewById(R.id.transferable_balance)).equals("50.00"));
		// 50.00 less 2.30 is 47.70. Had 229.999… cents been cut down to 229, it would show 47.71.
		assertEquals("47.70", text(a.findViewById(R.id.transferable_balance)));
	}

	@Test
	public void checksAndTheServersRefusals() {
		WithdrawActivity a = PayTests.withdrawScreen("13900000302", 50);
		// Checked in this order: empty, zero, then above the shown balance. Each is refused with
		// its toast at once, with no waiting.
		withdraw(a, "");
		assertEquals("请输入要转出的余额", ShadowToast.getTextOfLatestToast());
		withdraw(a, "0.0");
		assertEquals("提取金额不能为0", ShadowToast.getTextOfLatestToast());
		withdraw(a, "60");
		assertEquals("提现金额超过可转出余额", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.et_balance)).setText("1.25");
		// The field keeps one decimal place, so the second decimal digit of "1.25" is dropped.
		assertEquals("1.2", text(a.findViewById(R.id.et_balance)));

		// the server knows better than the screen: less left, then nothing left
		TestApp.server().setBalance("13900000302", 5);
		withdraw(a, "10");
		PayTests.waitForToast("提现金额超过可转出余额");
		// Clears the recorded toasts so the next wait can only match a toast shown after this
		// point.
		ShadowToast.reset();
		TestApp.server().setBalance("13900000302", 0);
		withdraw(a, "10");
		PayTests.waitForToast("您的可转出余额为0");
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void headerOnTopAndTheFormBelowItOnAPhone() {
		WithdrawActivity a = PayTests.withdrawScreen("13900000303", 50);
		shadowOf(Looper.getMainLooper()).idle();
		// Density turns the 48 dp sizes below into pixels.
		float dp = a.getResources().getDisplayMetrics().density;
		// There is no system action bar. The header is the screen's own view, 48 dp tall, and its
		// back button is at least 48 dp in each direction.
		assertNull(a.getActionBar());
		assertEquals(Math.round(48 * dp), a.findViewById(R.id.common_actionbar).getHeight());
		View back = a.findViewById(R.id.header_layout_imagebuttonlayout);
		assertTrue(back.getWidth() >= 48 * dp && back.getHeight() >= 48 * dp);
		View button = a.findViewById(R.id.btn_comfirm_withdraw);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// The confirm button has a height and its bottom lies inside the window, so it is on
		// screen without scrolling.
		assertTrue(button.getHeight() > 0 && at[1] + button.getHeight() < a.getWindow().getDecorView().getHeight());
	}
}
