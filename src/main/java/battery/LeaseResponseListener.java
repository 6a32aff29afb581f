/*
 * Applies a first-page lease reply to a LeaseListFragment. A null result or empty list shows the
 * empty view over a cleared adapter. A non-empty list replaces fragment.leases, stretches the
 * list, hides the empty view and sets up paging for LeaseMoreResponseListener.
 */
package battery;

import android.view.View;
import android.widget.LinearLayout.LayoutParams;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.LeaseResponseBean;

import org.json.JSONObject;

class LeaseResponseListener implements Response.Listener<JSONObject> {

	final LeaseListFragment fragment;

	LeaseResponseListener(LeaseListFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onResponse(JSONObject response) {
		fragment.listView.stopRefresh();

		Gson gson = new Gson();
		LeaseResponseBean lease = gson.fromJson(response.toString(),
				new LeaseResponseType(this).getType());

		if (lease == null || lease.getLeases() == null
				|| lease.getLeases().size() == 0) {
			fragment.listView.setPullLoadEnable(false);
			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			fragment.listView.setLayoutParams(params);
			fragment.emptyView.setVisibility(View.VISIBLE);
			fragment.adapter.setLeases(null);
		} else {
			// This list object becomes the one that later load-more replies append to.
			fragment.leases = lease.getLeases();

			LayoutParams params = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			fragment.listView.setLayoutParams(params);
			fragment.emptyView.setVisibility(View.GONE);

			fragment.adapter.setLeases(fragment.leases);
			// reload set pageIndex to 0, so it becomes 1 here, and the next load-more sends 1 as
			// the page. With totalPages 1, the equality turns load-more off at once.
			fragment.pageIndex++;
			fragment.totalPages = lease.getPageable().getTotalPages();

			if (fragment.pageIndex == fragment.totalPages) {
				fragment.listView.setPullLoadEnable(false);
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
		}
	}

}
