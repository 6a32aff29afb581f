// Stand-in for the WeChat SDK's IWXAPI, under the obfuscated name df.a_2 that RechargeActivity calls:
// a(String) = registerApp, b() = isWXAppInstalled, c() = isWXAppSupportAPI, a(de.a_2) = sendReq(PayReq).
// No WeChat client is here: it answers "not installed" unless d_2.setWechatInstalled(true) was called,
// and sendReq only checks the request (registered app, complete pay fields).
package df;

import android.content.Context;

public class a_2 {

	private final Context context;
	private String appId;

	a_2(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public boolean a(String appId) {
		this.appId = appId;
		return b();
	}

	public boolean b() {
		return d_2.installed;
	}

	public boolean c() {
		return d_2.installed;
	}

	public boolean a(de.a_2 req) {
		if (context == null || !b() || appId == null || req == null || !appId.equals(req.c)) {
			return false;
		}
		String[] fields = { req.d, req.e, req.f, req.g, req.h, req.i };
		for (String field : fields) {
			if (field == null || field.length() == 0) {
				return false;
			}
		}
		return true;
	}
}
