/*
 * Checks the withdrawal history: pages of ten, a load-more row at the end of the list, cancelling
 * a withdrawal that is still being applied for, and the server refusing a second cancel.
 * Withdrawals are created directly through ServerData.call with the user's token, and the history
 * screen is then opened from the withdraw screen. That withdraw screen's transferable balance is
 * read again after the cancel.
 */
package com.cyterex.youdian.activity;

import static com.cyterex.youdian.TestApp.text;
import static com.cyterex.youdian.TestApp.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;

import com.cyterex.youdian.R;
import com.cyterex.youdian.ServerData;

import java.util.concurrent.TimeUnit;

import app.api.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WithdrawHistoryTest {

	@Test
	public void pagesAndCancelsAnApplyingWithdrawal() throws Exception {
		WithdrawActivity withdraw = PayTests.withdrawScreen("13900000401", 20);
		String token = AppSession.getInstance(withdraw).getUser().getToken();
		// withdrawAmount is in cents: i from 1 to 11 gives 10 to 110 cents, 660 in all, which
		// shows as 6.60.
		for (int i = 1; i <= 11; i++) {
			ServerData.call("POST", "/v1.0/withdraw.json?withdrawAmount=" + i * 10, token, null);
		}
		withdraw.withdrawHistoryOnClick(null);
		WithdrawHistoryActivity a = PayTests.started(WithdrawHistoryActivity.class);
		// The first page holds ten of the eleven withdrawals.
		waitFor(() -> a.adapter.getCount() == 10);
		assertEquals(0, a.viewSwitcher.getDisplayedChild());
		// Row 0 is the newest, the 110-cent one, shown as ￥1.10. This view is kept and used for
		// both cancels below.
		View row = a.adapter.getView(0, null, a.listView);
		assertEquals("申请中", text(row.findViewById(R.id.tv_withdraw_state)));
		assertEquals("￥1.10", text(row.findViewById(R.id.tv_withdraw_amount)));
		assertEquals(View.VISIBLE, row.findViewById(R.id.btn_cancel_withdraw).getVisibility());

		ListAdapter list = a.listView.getAdapter();
		// The last item of the list view's own adapter, not of a.adapter, is the load-more row.
		// Clicking it fetches the eleventh withdrawal.
		list.getView(list.getCount() - 1, null, a.listView).performClick();
		waitFor(() -> a.adapter.getCount() == 11);

		row.findViewById(R.id.btn_cancel_withdraw).performClick();
		PayTests.waitForToast("取消成功");
		// Runs the posted work on the main looper so the refreshed state can reach the list.
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		waitFor(() -> text(a.adapter.getView(0, null, a.listView).findViewById(R.id.tv_withdraw_state)).equals("已取消"));
		assertEquals(View.INVISIBLE, a.adapter.getView(0, null, a.listView).findViewById(R.id.btn_cancel_withdraw).getVisibility());
		// 20 yuan less the 6.60 applied for, 1.10 of it back
		waitFor(() -> text(withdraw.findViewById(R.id.transferable_balance)).equals("14.50"));

		// a second tap on the stale row: the server no longer lets it be cancelled (409)
		row.findViewById(R.id.btn_cancel_withdraw).performClick();
		PayTests.waitForToast("取消提现失败，请稍后再试");
		// The refused cancel leaves the list at eleven rows.
		assertEquals(11, a.adapter.getCount());
	}

	@Test
	public void loadMoreReachesTheOldestWithdrawal() {
		WithdrawActivity withdraw = PayTests.withdrawScreen("13900000402", 20);
		// 24 withdrawals load as pages of 10, 10 and 4.
		for (int i = 0; i < 24; i++) {
			ServerData.call("POST", "/v1.0/withdraw.json?withdrawAmount=10", AppSession.getInstance(withdraw).getUser(), null);
		}
		withdraw.withdrawHistoryOnClick(null);
		WithdrawHistoryActivity a = PayTests.started(WithdrawHistoryActivity.class);
		waitFor(() -> a.adapter.getCount() == 10);
		ListAdapter list = a.listView.getAdapter();
		list.getView(list.getCount() - 1, null, a.listView).performClick();
		waitFor(() -> a.adapter.getCount() == 20);
		list.getView(list.getCount() - 1, null, a.listView).performClick(); // the second load-more: 4 left
		waitFor(() -> a.adapter.getCount() == 24);
	}
}
