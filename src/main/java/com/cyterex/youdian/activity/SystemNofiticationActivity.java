/*
 * Shows system notifications in a BListView with pull-to-refresh on and load-more off. onCreate
 * records the current time in lastTime, subscribes to EventBus for ExitEvent and posts
 * SystemNotificationRefreshTask. refreshNotifications requests notifications BEFORE lastTime using
 * pageIndex and pageSize, and routes the reply to SystemNotificationResponseListener or
 * SystemNotificationErrorListener. Taps open the item's content URL in
 * NotificationDetailWebActivity.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import event.ExitEvent;
import app.adapter2.NotificationAdapter;
import app.api.ApiClient;
import app.util.AppLog;
import app.common.DateFormatter;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.NotificationBean;
import com.cyterex.youdian.view.blist.BListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SystemNofiticationActivity extends BaseActivity {

	NotificationAdapter adapter;
	BListView listView;
	Context context;
	TextView emptyTipView;
	private long lastTime;
	int pageIndex = 0;
	private int pageSize = 2;
	int pageCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification);
		context = this;
		EventBus.getDefault().register(this);
		// lastTime is set only once, so every refresh asks relative to the moment the screen
		// opened.
		lastTime = DateFormatter.getCurrentTime();
		AppLog.e("SystemNotificationActivity", "当前时间为========" + lastTime);
		initViews();
		// The 10 ms post makes the first refresh run after onCreate returns rather than inside it.
		new Handler().postDelayed(new SystemNotificationRefreshTask(this), 10);
	}

	@SuppressLint("NewApi")
	private void initViews() {
		setBackTitle("系统通知");
		emptyTipView = (TextView) findViewById(R.id.tv_tips_nonotify);
		listView = (BListView) findViewById(R.id.lv_notification);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setXListViewListener(new SystemNotificationScrollListener(this));
		adapter = new NotificationAdapter(this, null);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NotificationItemClickListener());
	}

	class NotificationItemClickListener implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Position 0 is skipped and the adapter is read at position - 1, since the list shows
			// one extra row before the data: tapping position 3 opens item 2.
			if (position != 0) {
				Intent intent = new Intent(SystemNofiticationActivity.this,
						NotificationDetailWebActivity.class);
				intent.putExtra("ORIGINALURL", ((NotificationBean) adapter.getItem(position - 1)).getContentUrl());
				intent.putExtra("BARTITLE", "查看全文");
				intent.putExtra("ISNEEDBAR", true);
				startActivity(intent);
				overridePendingTransition(R.anim.base_slide_right_in,
						R.anim.base_slide_remain);
			}

		}
	}

	final void refreshNotifications() {
		listView.startRefresh();
		// Requires a session user, whose token is sent with the request.
		ApiClient.getInstance(context).getNotifications(session.getUser().getToken(),
				lastTime, pageIndex, pageSize, "BEFORE",
				new SystemNotificationResponseListener(this),
				new SystemNotificationErrorListener(this));
	}


	/**
	 * Returns a new reversed list and leaves the input untouched; null gives an empty list. For
	 * [a, b, c] the loop runs i = 3, 2, 1 and adds c, b, a.
	 */
	List<NotificationBean> reverseList(List<NotificationBean> list) {
		ArrayList<NotificationBean> tempList = new ArrayList<NotificationBean>();
		if (list == null)
			return tempList;
		for (int i = list.size(); i > 0; i--) {
			tempList.add(list.get(i - 1));
		}
		return tempList;
	}

	final void scrollToBottom() {
		// Posting defers the scroll to the list's queue on the main thread instead of running it
		// now.
		listView.post(new SystemNotificationScrollTask(this));
	}

	void scrollToPosition(final int position) {
		listView.post(new SystemNotificationSelectionTask(this, position));

	}

	@Override
	public void onDestroy() {
		// Pairs with the register in onCreate, so ExitEvent is no longer delivered after
		// destruction.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(ExitEvent event) {
		finish();
	}
}
