package battery;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.LeaseResponseBean;

/**
 * Gson TypeToken capturing LeaseResponseBean for load-more replies; it holds the listener that
 * created it.
 */
class LeaseMoreResponseType extends TypeToken<LeaseResponseBean>{
	final LeaseMoreResponseListener listener;
	LeaseMoreResponseType(LeaseMoreResponseListener listener) {
		super();
		this.listener = listener;
	}
	
}
