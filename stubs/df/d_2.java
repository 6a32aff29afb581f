// Stand-in for the WeChat SDK's WXAPIFactory, under the obfuscated name df.d_2 that RechargeActivity calls:
// a(Context, appId) = createWXAPI(context, appId). Billing stand-in: the API it makes answers that WeChat is
// not installed, unless a test's own call to d_2.setWechatInstalled(true) says otherwise.
package df;

import android.content.Context;

public class d_2 {

	static volatile boolean installed = false;

	/** For tests only: whether a WeChat client that supports the pay API is on the device. */
	public static void setWechatInstalled(boolean value) {
		installed = value;
	}

	public static a_2 a(Context context, String appId) {
		return new a_2(context, appId);
	}
}
