package battery;

import android.widget.Toast;

import app.api.ApiClient;
import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReturnedMoreErrorListener implements Response.ErrorListener {

	final ReturnedBatteryFragment fragment;
	ReturnedMoreErrorListener(ReturnedBatteryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.listView.stopLoadMore();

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
