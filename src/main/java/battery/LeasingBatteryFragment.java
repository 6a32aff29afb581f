/*
 * Lists the user's leases with status LEASING, with pull-to-refresh and load-more. reload resets
 * pageIndex and fetches page 0 through LeaseResponseListener and LeaseErrorListener. loadMore
 * requests the current pageIndex through the load-more listeners, which append and advance it. A
 * reload runs shortly after the activity is created and again on each LeasingBatteryRefreshEvent.
 * The fragment is registered with EventBus from onAttach until onDetach.
 */
package battery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.adapter2.LeaseRecordAdapter;
import app.api.ApiClient;
import app.api.AppSession;
import app.model.LeasingBatteryRefreshEvent;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.LeaseBean;
import com.cyterex.youdian.view.xlist.XListView;
import com.cyterex.youdian.view.xlist.XListView.OnRefreshLoadMoreListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LeasingBatteryFragment extends LeaseListFragment implements
		OnRefreshLoadMoreListener {

	private final int pageSize = 10;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// context is set before initView because the adapter built there takes it, and the
		// listeners read it later.
		context = getActivity();
		View view = inflater.inflate(R.layout.fragment_mybattery, null);
		initView(view);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The first load runs on this thread's looper after a 10 ms delay, through
		// LeasingRefreshRunnable.
		new Handler().postDelayed(new LeasingRefreshRunnable(this), 10);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Registering here pairs with unregistering in onDetach, so events stop reaching a
		// detached fragment.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	@SuppressLint("NewApi")
	private void initView(View view) {
		adapter = new LeaseRecordAdapter(context, null);

		listView = (XListView) view.findViewById(R.id.lv_mybattery);
		emptyView = (TextView) view.findViewById(R.id.tv_tips_lent);

		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setPullRefreshEnable(true);
		// Load-more starts disabled; LeaseResponseListener enables it when more pages remain.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LeasingItemClickListener(this));
	}

	/**
	 * Package-private and final so LeasingRefreshRunnable can call it. startRefresh shows the
	 * indicator that LeaseResponseListener or LeaseErrorListener later stops.
	 */
	final void reload() {
		pageIndex = 0;

		listView.startRefresh();

		String token = AppSession.getInstance(context).getUser().getToken();
		// LEASING is sent as the lease status; MyBatteryFragment passes null in this place.
		ApiClient.getInstance(context).getLeases(token, pageIndex, pageSize,
				"LEASING", new LeaseResponseListener(this),
				new LeaseErrorListener(this));
	}

	private void loadMore() {
		String token = AppSession.getInstance(context).getUser().getToken();
		ApiClient.getInstance(context).getLeases(token, pageIndex, pageSize,
				"LEASING", new LeaseMoreResponseListener(this),
				new LeaseMoreErrorListener(this));
	}

	@Override
	public void onRefresh() {
		reload();
	}

	@Override
	public void onLoadMore() {
		// pageIndex counts loaded pages. With totalPages 3 and pageIndex 2, the next page is
		// fetched; the toast path is taken only when pageIndex exceeds totalPages.
		if (pageIndex > totalPages) {
			Toast.makeText(context, "没有更多", Toast.LENGTH_SHORT).show();
		} else {
			loadMore();
		}
	}

	/**
	 * EventBus calls this on the main thread for each posted LeasingBatteryRefreshEvent, finding
	 * it by the onEventMainThread name.
	 */
	public void onEventMainThread(LeasingBatteryRefreshEvent msg) {
		reload();
	}

}
