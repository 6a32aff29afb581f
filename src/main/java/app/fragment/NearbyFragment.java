/*
 * Shows a pull-to-refresh list of nearby terminals requested with the device's coordinates. A
 * refresh resets the page and starts the location client, and LocationReceiver then calls
 * loadTerminals(1). A load-more advances pageIndex and calls loadTerminals(2). Each request hands
 * its result to NearbyResponseListener or NearbyErrorListener, which write back into listView,
 * adapter, terminals and pageIndex, so those fields are package-visible. From onResume until
 * onDestroy the fragment sits in NetStateReceiver's listener list, so a restored connection starts
 * a new location pass.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import app.adapter.TerminalAdapter;
import app.api.ApiClient;
import app.api.AppSession;
import app.listener.NetStateListener;
import app.util.AppLog;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.cyterex.youdian.NetStateReceiver;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.TerminalResponse;
import com.cyterex.youdian.baiduapi.BaiduMapActivity;
import com.cyterex.youdian.bean.LatNLng;
import com.cyterex.youdian.view.xlist.XListView;
import com.cyterex.youdian.view.xlist.XListView.OnRefreshLoadMoreListener;

import java.util.List;

@SuppressLint("SimpleDateFormat")
public class NearbyFragment extends BaseFragment implements OnItemClickListener, NetStateListener, OnRefreshLoadMoreListener {

	XListView listView;
	TerminalAdapter adapter;
	List<TerminalResponse> terminals;
	/**
	 * Zero-based page sent with each request. onRefresh resets it to 0 and onLoadMore increments
	 * it before loading, so the second page goes out as 1.
	 */
	int pageIndex = 0;
	private int pageSize = 10;

	// fallback coordinates used until a location fix is available
	double latitude = 0.01f;
	double longitude = 0.01f;

	/**
	 * Built by initLocation, rebuilt by startLocation when null, and stopped in onStop.
	 */
	public LocationClient locationClient;
	public BDLocationListener locationListener = new LocationReceiver();

	/**
	 * Last GPS or network fix, null until one arrives. While null, loadTerminals sends the
	 * previous or fallback coordinates and onItemClick passes null to the map screen.
	 */
	private LatNLng location = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The host activity must implement BackgroundDarkenListener; a failed cast is rethrown
		// with a message naming the activity.
		try {
			darkenListener = (BackgroundDarkenListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implements onBackgroundDarkenListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false leaves attaching the inflated view to the fragment machinery.
		return inflater.inflate(R.layout.fragment_youdian, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initTitle also builds listView through initListView, and listView must exist before
		// autoRefresh below is called on it.
		initTitle();
		initLocation();

		// Without a network no refresh is started; only a toast is shown.
		if (ApiClient.getInstance(getActivity()
				.getApplicationContext()).isNetworkAvailable() == true) {
			listView.autoRefresh();
		} else {
			showToast(getResourceString(R.string.network_wrong));
		}
	}

	private void initTitle() {
		showHeaderTitle("找友电");

		initListView();
	}

	@SuppressLint("NewApi")
	private void initListView() {
		listView = (XListView) findView(R.id.list_near);
		listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		listView.setOnItemClickListener(this);
		// Load-more stays off until a first-page response reports further pages.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);

		adapter = new TerminalAdapter(getActivity(), null);
		listView.setAdapter(adapter);
	}

	@Override
	public void onRefresh() {
		// A refresh does not fetch directly: it returns to page 0 and waits for the location
		// callback, which issues the mode-1 request.
		pageIndex = 0;
		startLocation();
	}

	@Override
	public void onLoadMore() {
		// Mode 2 makes the response listener append the page instead of replacing the list.
		pageIndex++;
		loadTerminals(2);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Position 0 is not an adapter row, so later positions are shifted by one; for example,
		// position 3 opens adapter item 2.
		if (position != 0) {
			TerminalResponse terminal = (TerminalResponse) adapter
					.getItem(position - 1);
			Intent intent = new Intent(getActivity()
					.getApplicationContext(), BaiduMapActivity.class);
			intent.putExtra("TERMINALRESPONSE", terminal);
			// This extra may be null if no GPS or network fix has arrived yet.
			intent.putExtra("Location_LatNLng", location);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.base_slide_right_in,
					R.anim.base_slide_remain);
		}

	}

	public void toTopOnClick(View view) {
		adapter.notifyDataSetChanged();
		listView.setSelection(0);
	}

	private void loadTerminals(int mode) {
		// A stored fix overwrites the coordinate fields; otherwise whatever values they already
		// hold are sent.
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
		}

		// Each call builds fresh listeners carrying the mode. The session user must be present,
		// because its token is read directly.
		ApiClient
				.getInstance(getActivity())
				.getTerminals(
						AppSession.getInstance(getActivity()).getUser()
								.getToken(), 
						pageIndex,
						pageSize, 
						latitude,
						longitude,
						new NearbyResponseListener(this, mode),
						new NearbyErrorListener(this, mode));
	}

	@Override
	public void onResume() {
		super.onResume();
		// The contains check stops repeated resumes from adding this fragment to the shared list
		// more than once.
		if (NetStateReceiver.listeners.contains(this) == false) {
			NetStateReceiver.listeners.add(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (NetStateReceiver.listeners.contains(this) == true) {
			NetStateReceiver.listeners.remove(this);
		}
	}

	@Override
	public void onNetworkConnected() {
		// On reconnect, a location pass is started, which leads to a first-page load. If ApiClient
		// still reports no network, a toast is shown instead.
		if (ApiClient.getInstance(getActivity()).isNetworkAvailable()) {
			startLocation();
		} else {
			Toast.makeText(getActivity(),
					getResourceString(R.string.network_wrong),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles each location result. A null result stops the refresh indicator. GPS and network
	 * fixes are stored and trigger a first-page load. Any other type loads with the old
	 * coordinates when the network is up; otherwise it stops the refresh and shows a toast.
	 */
	public class LocationReceiver implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null) {
				listView.stopRefresh();
			} else {
				if (location.getLocType() == BDLocation.TypeGpsLocation
						|| location.getLocType() == BDLocation.TypeNetWorkLocation) {

					NearbyFragment.this.location = new LatNLng(
							location.getLongitude(), location.getLatitude());
					loadTerminals(1);

				} else {
					if (ApiClient.getInstance(getActivity()
							.getApplicationContext()).isNetworkAvailable() == false) {
						listView.stopRefresh();
						showToast(getString(R.string.network_wrong));
					} else {
						loadTerminals(1);
					}
				}
				logLocation(location);
			}
		}
	}

	public void initLocation() {
		// Registers locationListener on a new client before the options are applied; startLocation
		// calls this when the client is null.
		locationClient = new LocationClient(getActivity()
				.getApplicationContext());
		locationClient.registerLocationListener(locationListener);

		setLocationOption();
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// Asks the SDK for latitude and longitude in Baidu's bd09ll coordinate system.
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
	}

	public void startLocation() {
		if (null == locationClient)
			initLocation();

		// Start is skipped when the client is already running, so repeated refreshes only issue a
		// new request.
		if (false == locationClient.isStarted()) {
			locationClient.start();
		}

		AppLog.e("BaiduLocApplication", "开始定位了==========");
		requestLocation();
	}

	public void requestLocation() {
		// A request is made only on a started client; otherwise the failure is logged.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			Log.e("LocSDK5", "locClient is null or not started");
		}
	}

	/**
	 * Builds a multi-line debug dump of a fix. GPS fixes add speed and satellite count, and
	 * network fixes add the address parts.
	 */
	private void logLocation(BDLocation location) {
		StringBuffer sb = new StringBuffer(256);
		sb.append("time : ");
		sb.append(location.getTime());
		sb.append("\nerror code : ");
		sb.append(location.getLocType());
		sb.append("\nlatitude : ");
		sb.append(location.getLatitude());
		sb.append("\nlontitude : ");
		sb.append(location.getLongitude());
		sb.append("\nradius : ");
		sb.append(location.getRadius());
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			sb.append("\nspeed : ");
			sb.append(location.getSpeed());
			sb.append("\nsatellite : ");
			sb.append(location.getSatelliteNumber());
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			sb.append("\naddr : ");
			sb.append(location.getAddrStr());
			sb.append("\nProvince : ");
			sb.append(location.getProvince());
			sb.append("\nCity : ");
			sb.append(location.getCity());
			sb.append("\nDistrict : ");
			sb.append(location.getDistrict());
		}
		Log.e("YouDianFragment", sb.toString());
	}

	@Override
	public void onStop() {
		// Because the client is stopped here, a later refresh goes through startLocation, which
		// starts it again.
		if (null != locationClient && locationClient.isStarted()) {
			locationClient.stop();
		}
		super.onStop();
	}

	/**
	 * Holds the host activity, cast in onAttach.
	 */
	private BackgroundDarkenListener darkenListener;

	public interface BackgroundDarkenListener {
		public void onBackgroundDarken(boolean isVisible);
	}
}
