/*
 * Logs errors only while DebugFlags.DEBUG is true; a null msg is logged as "null".
 */
package app.util;

import android.util.Log;

import com.cyterex.youdian.DebugFlags;

public class AppLog {

	public static void e(String tag, String msg) {
		if (DebugFlags.DEBUG) {
			Log.e(tag, String.valueOf(msg));
		}
	}
}
