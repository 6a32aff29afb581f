package battery;

import com.google.gson.reflect.TypeToken;
import com.cyterex.youdian.bean.LeaseResponseBean;

/**
 * Gson TypeToken capturing LeaseResponseBean for first-page replies; it holds the listener that
 * created it.
 */
class LeaseResponseType extends TypeToken<LeaseResponseBean>{
	final LeaseResponseListener listener;
	LeaseResponseType(LeaseResponseListener listener) {
		super();
		this.listener = listener;
	}
	
}
