/*
 * Handles a failed first-page lease request for any LeaseListFragment. It shows the empty state,
 * stops the refresh and clears the adapter. It then shows a no-network toast, calls the
 * unauthorized handler for HTTP 401, or shows a general failure toast.
 */
package battery;

import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.Toast;

import app.api.ApiClient;
import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LeaseErrorListener implements Response.ErrorListener {

	final LeaseListFragment fragment;
	LeaseErrorListener(LeaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Load-more is disabled and the list shrinks to wrap its content, the same layout
		// LeaseResponseListener uses for an empty result.
		fragment.listView.setPullLoadEnable(false);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		fragment.listView.setLayoutParams(params);
		fragment.emptyView.setVisibility(View.VISIBLE);

		fragment.listView.stopRefresh();
		// Clearing the adapter drops rows left from an earlier successful load.
		fragment.adapter.setLeases(null);

		if (!ApiClient.getInstance(fragment.context)
				.isNetworkAvailable()) {
			Toast.makeText(fragment.context, "没有可用的网络",
					Toast.LENGTH_SHORT).show();
		} else if (error.networkResponse != null) {
			if (error.networkResponse.statusCode == 401) {
				AuthUtils.handleUnauthorized(fragment.context);
			} else {
				Toast.makeText(fragment.context, "获取充电宝失败",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(fragment.context, "获取充电宝失败，请稍后再试",
					Toast.LENGTH_SHORT).show();
		}
	}

}
