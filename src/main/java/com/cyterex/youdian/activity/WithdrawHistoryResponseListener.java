/*
 * Shows the first page of withdraw history. It parses the response and replaces the adapter's
 * data. It then switches the view switcher to the list, or to its second child when the result is
 * empty or unparsable.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.WithdrawHistoryBean;

import org.json.JSONObject;

class WithdrawHistoryResponseListener implements Response.Listener<JSONObject> {

	final WithdrawHistoryActivity activity;

	WithdrawHistoryResponseListener(final WithdrawHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {
		activity.listView.stopRefresh();
		Gson gson = new Gson();
		WithdrawHistoryBean bean = gson.fromJson(response.toString(),
				new WithdrawHistoryBeanToken(this).getType());

		if (bean == null || bean.getWithdraws() == null
				|| bean.getWithdraws().size() == 0) {
			activity.listView.setPullLoadEnable(false);
			activity.viewSwitcher.setDisplayedChild(1);
			return;
		}

		activity.adapter.setWithdraws(bean.getWithdraws());

		activity.viewSwitcher.setDisplayedChild(0);

		int total = bean.getPageable().getTotalPages();

		// Example: totalPages 3 enables load-more, while totalPages 1 disables it because the only
		// page is already shown.
		if (total > 1) {
			activity.listView.setPullLoadEnable(true);
		} else {
			activity.listView.setPullLoadEnable(false);
		}

	}

}
