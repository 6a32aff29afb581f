/*
 * Lists the user's leases in the RETURNED state, a page of ten at a time, with pull-to-refresh.
 * Both reload() and onLoadMore() make the same getLeases call with the session token and the
 * shared pageIndex. They differ only in the listener pair that receives the answer. The fragment
 * is registered with EventBus from attach to detach, so selecting the returned tab reloads the
 * list.
 */
package battery;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter2.LeaseRecordAdapter;
import app.api.ApiClient;
import app.api.AppSession;
import event.ReturnedTabSelectedEvent;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.xlist.XListView;
import com.cyterex.youdian.view.xlist.XListView.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

/**
 * 已还的充电宝
 */
public class ReturnedBatteryFragment extends LeaseListFragment implements
		OnRefreshLoadMoreListener {

	private final int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_mybattery, null);
		adapter = new LeaseRecordAdapter(context, null);
		listView = (XListView) view.findViewById(R.id.lv_mybattery);
		emptyView = (TextView) view.findViewById(R.id.tv_tips_lent);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyBatteryItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load is posted with a short delay rather than run here, so it starts only
		// after this lifecycle callback has returned.
		new Handler().postDelayed(new RefreshRunnable(this), 10);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registered here and unregistered in onDetach, so events reach onEventMainThread only
		// while the fragment is attached.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	final void reload() {
		// Going back to page 0 before the request makes a refresh always restart the list from its
		// first page.
		pageIndex = 0;
		listView.startRefresh();
		String token = AppSession.getInstance(context).getUser().getToken();
		ApiClient.getInstance(context).getLeases(token, pageIndex, pageSize,
				"RETURNED", new LeaseResponseListener(this),
				new LeaseErrorListener(this));
	}

	@Override
	public void onRefresh() {
		reload();
	}

	@Override
	public void onLoadMore() {
		// pageIndex is not advanced here, so the value it holds right now decides which page is
		// fetched.
		String token = AppSession.getInstance(context).getUser().getToken();
		ApiClient.getInstance(context).getLeases(token, pageIndex, pageSize,
				"RETURNED", new LeaseMoreResponseListener(this),
				new LeaseMoreErrorListener(this));
	}

	/**
	 * EventBus calls this on the main thread for each posted ReturnedTabSelectedEvent, which is
	 * why reload() can touch the list view directly.
	 */
	public void onEventMainThread(ReturnedTabSelectedEvent event) {
		reload();
	}
}
