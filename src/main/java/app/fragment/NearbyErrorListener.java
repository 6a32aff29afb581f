/*
 * Handles a failed nearby-terminal request for NearbyFragment. It stops both list indicators, then
 * checks connectivity first and the HTTP status second. Depending on those, it shows a toast or
 * calls the unauthorized handler, and pageMode tells a first-page load (1) from a load-more (2).
 */
package app.fragment;

import app.api.ApiClient;
import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NearbyErrorListener implements Response.ErrorListener {

	final NearbyFragment fragment;
	/**
	 * 1 for the first page fetched after a location pass, 2 for a load-more; the value comes from
	 * NearbyFragment.loadTerminals.
	 */
	private final int pageMode;

    NearbyErrorListener(NearbyFragment fragment, int mode) {
        this.fragment = fragment;
        this.pageMode = mode;
    }
    
	@Override
	public void onErrorResponse(VolleyError error) {
		// Both indicators are stopped because this one listener class serves refresh and load-more
		// requests alike.
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();

		if (!ApiClient.getInstance(fragment.getActivity())
				.isNetworkAvailable()) {
			fragment.showToast("没有可用的网络");
		} else if (error.networkResponse != null) {
			// A 401 goes to AuthUtils instead of a toast. Any other status picks its message by
			// pageMode, and a mode other than 1 or 2 shows nothing.
			if (error.networkResponse.statusCode == 401) {
				AuthUtils.handleUnauthorized(fragment.getActivity());
			} else {
				if (pageMode == 1) {
					fragment.showToast("获取友电终端列表失败");
				} else if (pageMode == 2) {
					fragment.showToast("加载失败，请重试尝试");
				}
			}
		} else {
			// A failure with no HTTP response gets the first-load message whatever the mode.
			fragment.showToast("获取友电终端列表失败");
		}
	}

}
