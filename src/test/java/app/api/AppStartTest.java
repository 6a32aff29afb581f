package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cyterex.youdian.CustomApplication;
import com.cyterex.youdian.bean.Parameters;
import com.cyterex.youdian.bean.User;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appBootsWithDeviceHeadersAndSessionSurvivesRestart() {
		Context app = RuntimeEnvironment.getApplication();
		Parameters p = ((CustomApplication) app).getParameters();
		assertEquals("GUANWANG", p.getCFB_App_Source());
		assertEquals("1.0", p.getCFB_App_Version());
		Map<String, String> headers = ApiClient.getCommonHeaders();
		assertEquals(p.getCFB_Resolution(), headers.get("CFB-Resolution"));
		assertEquals("GUANWANG", headers.get("CFB-App-Source"));

		User user = new User();
		user.setPhone("13800000000");
		user.setToken("t1");
		user.setBalance(12.5);
		AppSession.getInstance(app).saveUser(user);
		User back = new AppSession(app).getUser();
		assertEquals("t1", back.getToken());
		assertEquals(12.5, back.getBalance(), 0);
		AppSession.getInstance(app).clearUser();
		assertNull(new AppSession(app).getUser());
	}
}
