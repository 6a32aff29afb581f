/*
 * Appends a further page of leases after a load-more. It extends fragment.leases, advances
 * pageIndex and refreshes totalPages, and it disables load-more once the last page arrives or a
 * page comes back null or empty.
 */
package battery;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.LeaseResponseBean;

import org.json.JSONObject;

class LeaseMoreResponseListener implements Response.Listener<JSONObject> {

	final LeaseListFragment fragment;
	LeaseMoreResponseListener(LeaseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		fragment.listView.stopLoadMore();

		Gson gson = new Gson();
		LeaseResponseBean lease = gson.fromJson(response.toString(),
				new LeaseMoreResponseType(this).getType());

		if (lease == null || lease.getLeases() == null
				|| lease.getLeases().size() == 0) {
			fragment.listView.setPullLoadEnable(false);
		} else {
			// Appends to the list that LeaseResponseListener stored, then gives it to the adapter
			// again.
			fragment.leases.addAll(lease.getLeases());

			fragment.adapter.setLeases(fragment.leases);

			fragment.pageIndex++;
			fragment.totalPages = lease.getPageable().getTotalPages();

			// pageIndex counts pages received. With 3 total pages, the third successful load
			// brings it to 3, which ends paging with a toast.
			if (fragment.pageIndex == fragment.totalPages) {
				fragment.listView.setPullLoadEnable(false);
				Toast.makeText(fragment.context, "没有更多", Toast.LENGTH_SHORT).show();
			} else {
				fragment.listView.setPullLoadEnable(true);
			}
		}
	}

}
