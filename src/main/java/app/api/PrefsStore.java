/*
 * Reads and writes boolean and string settings in the private "prefs" preferences file. Every put
 * commits synchronously before returning, and each get returns the supplied default when the key
 * is absent.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;

/** 应用设置（SharedPreferences） */
public class PrefsStore {

	private final SharedPreferences prefs;

	public PrefsStore(Context context) {
		prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
