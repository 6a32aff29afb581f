/*
 * Shows the user's orders in a pull-to-refresh list, fetched from ApiClient.getOrders in pages of
 * ten by offset. The first load, a refresh and a load-more each use their own pair of success and
 * error listeners. Tapping a row opens OrderDetailActivity with that order.
 */
package com.cyterex.youdian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.OrderBean;
import com.cyterex.youdian.view.xlist.XListView;

import app.adapter2.RentHistoryAdapter;
import app.api.ApiClient;
import de.greenrobot.event.EventBus;
import event.FinishActivityEvent;

import java.util.List;

public class RentHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	public static final String EXTRA_ORDER_BEAN="ORDER_BEAN";
	XListView listView;
	RentHistoryAdapter adapter;
	
	/**
	 * Offset sent with the next request; refreshOrders resets it to 0 and loadMoreOrders sends
	 * whatever value it holds.
	 */
	int pageOffset = 0;
	private final int pageSize = 10;
	int pageCount;
	TextView tvTips;
	
	Context context;
	List<OrderBean> orders;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rent_history);
		context = this;

		// set event bus register
		EventBus.getDefault().register(this);

		initViews();
		loadFirstPage();
	}

	private void initViews() {
		setBackTitle("消费记录");
		
		// The adapter starts with no orders until the first page arrives.
		adapter = new RentHistoryAdapter(context, null);
		tvTips = (TextView) findViewById(R.id.tv_tips_rent_history);
		listView = (XListView) findViewById(R.id.lv_rent_history);
		listView.setPullRefreshEnable(true);
		// Load-more is off at start, so only pull-to-refresh is available until it is enabled.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new RentHistoryListener(this));
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent intent = new Intent(context, OrderDetailActivity.class);
		// The row position is shifted down by one before indexing the adapter, so row 1 opens item
		// 0; the item must be Parcelable to go into the intent.
		intent.putExtra(EXTRA_ORDER_BEAN, (Parcelable) adapter.getItem(position - 1));
		startActivity(intent);
	}

	// load first page of order list
	private void loadFirstPage() {
		// Always asks for offset 0 and leaves pageOffset as it is.
		ApiClient.getInstance(context).getOrders(session.getUser().getToken(), 0, pageSize,
				new RentHistoryFirstPageListener(this), new RentHistoryFirstPageErrorListener(this));
	}

	final void refreshOrders() {
		pageOffset = 0;
		// Shows the refresh indicator before the request so the list shows the reload while it
		// runs.
		listView.startRefresh();

		ApiClient.getInstance(context).getOrders(session.getUser().getToken(), pageOffset, pageSize,
				new RentHistoryRefreshListener(this), new RentHistoryRefreshErrorListener(this));
	}

	
	final void loadMoreOrders() {
		ApiClient.getInstance(context).getOrders(session.getUser().getToken(), pageOffset, pageSize,
				new RentHistoryLoadMoreListener(this), new RentHistoryLoadMoreErrorListener(this));

	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(FinishActivityEvent event) {
		finish();
	}

}
