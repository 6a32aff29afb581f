/*
 * Lists the user's withdrawals in an XListView with pull-to-refresh. The first load is posted 10
 * ms after setup through WithdrawHistoryLoadTask, and a BalanceChangedEvent schedules
 * WithdrawHistoryRefreshTask the same way. loadHistory sends the request, and the reply goes to
 * WithdrawHistoryResponseListener or WithdrawHistoryErrorListener.
 */
package com.cyterex.youdian.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ViewSwitcher;

import event.BalanceChangedEvent;
import app.adapter2.WithdrawAdapter;
import app.api.ApiClient;
import app.api.AppSession;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.xlist.XListView;

import de.greenrobot.event.EventBus;

public class WithdrawHistoryActivity extends BaseActivity implements
		XListView.OnRefreshLoadMoreListener {

	WithdrawAdapter adapter;
	XListView listView;
	ViewSwitcher viewSwitcher;
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw_history);
		initViews();
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void initViews() {
		setBackTitle("提现记录");
		setupList();
		viewSwitcher = (ViewSwitcher) findViewById(R.id.vs_withdraw_history);
	}

	private void setupList() {
		listView = (XListView) findViewById(R.id.lv_withdraw_history);
		listView.setDivider(null);
		listView.setDividerHeight(20);

		adapter = new WithdrawAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Load-more starts disabled, so onLoadMore runs only after something enables it.
		listView.setPullLoadEnable(false);
		new Handler().postDelayed(new WithdrawHistoryLoadTask(this), 10);
	}

	final void loadHistory() {
		listView.startRefresh();
		// Passes 0 and page * 10: page 1 sends 10, and each onLoadMore adds 10, so page 3 sends
		// 30.
		ApiClient.getInstance(getApplicationContext()).getWithdrawals(
				AppSession.getInstance(getApplicationContext()).getUser()
						.getToken(), 0, page * 10,
				new WithdrawHistoryResponseListener(this), new WithdrawHistoryErrorListener(
						this));
	}

	@Override
	public void onRefresh() {
		loadHistory();
	}

	@Override
	public void onLoadMore() {
		// page is never reset, so a later pull-to-refresh keeps the larger count.
		page++;
		loadHistory();
	}

	public void onEventMainThread(BalanceChangedEvent event) {
		new Handler().postDelayed(new WithdrawHistoryRefreshTask(this), 10);
	}
}
