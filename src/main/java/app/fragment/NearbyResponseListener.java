/*
 * Parses a nearby-terminal reply with Gson and applies it to NearbyFragment. Mode 1 replaces the
 * list with the first page and enables load-more when more pages exist. Mode 2 appends a page, or
 * turns load-more off when the page comes back empty.
 */
package app.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.activity.boti.bean.PageableResponse;
import com.cyterex.youdian.activity.boti.bean.YoudianTerminalResponse;

import org.json.JSONObject;

class NearbyResponseListener implements Response.Listener<JSONObject> {

	final NearbyFragment fragment;
	
    private final int pageMode;
    NearbyResponseListener(NearbyFragment fragment, int mode) {
        this.fragment = fragment;
        this.pageMode = mode;
    }
    
	@Override
	public void onResponse(JSONObject response) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();

		Gson gson = new Gson();
		// Converts the org.json object to its string form so Gson can bind it to
		// YoudianTerminalResponse.
		YoudianTerminalResponse terminalResponse = gson.fromJson(response.toString(),
				new TerminalListType(this).getType());
		switch(pageMode){
		case 1:
			if (terminalResponse != null) {
				fragment.terminals = terminalResponse.getTerminals();
				// A non-null empty list shows a toast but is still handed to the adapter below,
				// which replaces the earlier rows.
				if ((null != fragment.terminals) && (fragment.terminals.size() == 0)) {
					fragment.showToast("暂无友电设备");
				}

				PageableResponse page = terminalResponse
						.getPageable();
				// pageIndex is zero-based. With pageIndex 0 and 3 total pages, 1 < 3 enables
				// load-more; with a single page the flag is left as it was.
				if ((fragment.pageIndex + 1) <  page.getTotalPages()) {
					fragment.listView.setPullLoadEnable(true);
				}
				fragment.adapter.setTerminals(fragment.terminals);
			} else {
				fragment.showToast("获取友电终端列表失败，请重试尝试");
			}
			break;
		case 2:
			if( terminalResponse == null ){
				fragment.showToast("加载失败，请重试尝试");
			}else if ( null != terminalResponse.getTerminals() && terminalResponse.getTerminals().size() == 0 ){
				// An empty appended page ends paging by disabling load-more.
				fragment.showToast("没有更多数据");
				fragment.listView.setPullLoadEnable(false);
			}else{
				fragment.adapter.addTerminals(terminalResponse.getTerminals());
				fragment.adapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
