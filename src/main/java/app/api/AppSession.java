/*
 * Holds the logged-in User as one shared instance per application Context. The user is decoded
 * from Gson JSON under the "user" key of the "session" preferences when the instance is built, and
 * it is rewritten or removed on every save or clear, so memory and disk agree.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyterex.youdian.bean.User;
import com.google.gson.Gson;

/** 当前登录用户，保存在 SharedPreferences 中（重启后仍在），注销时清除 */
public class AppSession {

	private static AppSession instance;

	private final Context context;
	private final SharedPreferences prefs;
	private User user;

	public static synchronized AppSession getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application Context replaces the instance, and the new instance reloads the
		// user from that context's preferences.
		if (instance == null || instance.context != app) {
			instance = new AppSession(app);
		}
		return instance;
	}

	AppSession(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
		String json = prefs.getString("user", null);
		if (json != null) {
			user = new Gson().fromJson(json, User.class);
		}
	}

	public User getUser() {
		return user;
	}

	public void saveUser(User user) {
		this.user = user;
		prefs.edit().putString("user", new Gson().toJson(user)).commit();
	}

	public void clearUser() {
		user = null;
		prefs.edit().remove("user").commit();
	}
}
