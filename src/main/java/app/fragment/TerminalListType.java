package app.fragment;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.activity.boti.bean.YoudianTerminalResponse;

/**
 * Gson TypeToken whose getType() yields YoudianTerminalResponse for parsing; it keeps a reference
 * to the listener that created it.
 */
class TerminalListType extends TypeToken<YoudianTerminalResponse> {
	final NearbyResponseListener listener;
	TerminalListType(NearbyResponseListener listener) {
		super();
		this.listener = listener;
	}
	
}
