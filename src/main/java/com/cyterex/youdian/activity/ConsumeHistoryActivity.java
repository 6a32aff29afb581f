/*
 * Paged list of the user's orders. The first load runs 10 ms after onCreate and pull-to-refresh
 * reloads from page 0, while loadMore requests the current pageNo with its own pair of listeners.
 * The listener classes get this activity and handle the results. Loading more is off when the
 * screen opens.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import app.adapter2.ConsumeHistoryAdapter;
import app.api.ApiClient;
import event.ExitEvent;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.OrderBean;
import com.cyterex.youdian.view.xlist.XListView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConsumeHistoryActivity extends BaseActivity {

	public static final String ORDER_BEAN_EXTRA = "ORDER_BEAN";

	Context context;
	XListView listView;
	ConsumeHistoryAdapter orderAdapter;
	TextView emptyTipView;

	/**
	 * 当前页码 从0开始
	 */
	int pageNo = 0;

	/*** 每页大小 */
	private final int pageSize = 10;

	int pageCount;
	List<OrderBean> orders;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent_history);
		context = this;

		EventBus.getDefault().register(this);
		initViews();
		// Runs the refresh task on the main thread once onCreate has returned and the list views
		// are set up.
		new Handler().postDelayed(new ConsumeHistoryRefreshTask(this), 10);
	}

	/**
	 * 初始化
	 */
	@SuppressLint("NewApi")
	private void initViews() {
		setBackTitle("\u6d88\u8d39\u8bb0\u5f55");
		// Starts with no data; the response listeners fill it.
		orderAdapter = new ConsumeHistoryAdapter(context, null);

		emptyTipView = (TextView) findViewById(R.id.tv_tips_rent_history);
		listView = (XListView) findViewById(R.id.lv_rent_history);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setPullRefreshEnable(true);
		// Loading more stays off until later code turns it on.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ConsumeHistoryListener(this));
		listView.setAdapter(orderAdapter);
	}

	/**
	 * 重新加载
	 */
	final void refreshData() {
		// Going back to page 0 means a refresh replaces the list instead of adding to it.
		pageNo = 0;
		listView.startRefresh();

		// The token comes from the session user that BaseActivity.onCreate loaded.
		ApiClient.getInstance(context).getOrders(session.getUser().getToken(), pageNo, pageSize,
				new ConsumeHistoryResponseListener(this), new ConsumeHistoryErrorListener(this));
	}

	/**
	 * 加载更多
	 */
	final void loadMore() {
		// pageNo is not changed here, so this asks for whatever page number was last stored in
		// pageNo.
		ApiClient.getInstance(context).getOrders(session.getUser().getToken(), pageNo, pageSize,
				new ConsumeHistoryLoadMoreListener(this), new ConsumeHistoryLoadMoreErrorListener(this));

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(ExitEvent logoutEvent) {
		finish();
	}
}
