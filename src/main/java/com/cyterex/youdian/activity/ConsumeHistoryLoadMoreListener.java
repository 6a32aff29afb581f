/*
 * Appends the next page of orders from a consume-history response to the activity's shared list,
 * then advances the activity's pageNo and pageCount.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.OrderHistoryBean;

import org.json.JSONObject;

class ConsumeHistoryLoadMoreListener implements Response.Listener<JSONObject> {

	final ConsumeHistoryActivity activity;

	ConsumeHistoryLoadMoreListener(final ConsumeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		activity.listView.stopLoadMore();
		Gson gson = new Gson();
		OrderHistoryBean bean = gson.fromJson(response.toString(),
				new ConsumeHistoryLoadMoreTypeToken(this).getType());

		// An empty or unparsable page turns paging off and leaves pageNo unchanged.
		if (bean == null || bean.getOrders() == null
				|| bean.getOrders().size() == 0) {
			activity.listView.setPullLoadEnable(false);
			return;
		}
		
		activity.orders.addAll(bean.getOrders());
		activity.orderAdapter.setOrders(activity.orders);

		activity.pageNo = activity.pageNo +1;

		activity.pageCount = bean.getPageable().getTotalPages();

		// Example: with pageNo at 1 before this page and totalPages 2, pageNo becomes 2, which
		// equals pageCount, so load-more is switched off.
		if (activity.pageNo == activity.pageCount) {
			activity.listView.setPullLoadEnable(false);
			activity.showToast("没有更多");
		} else {
			activity.listView.setPullLoadEnable(true);
		}

	}

}
