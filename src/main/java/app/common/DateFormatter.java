/*
 * Turns epoch milliseconds into date or date-time text, using China locale and the device time
 * zone, and returns "" for zero or negative values such as an unset time.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

	public static long getCurrentTime() {
		return System.currentTimeMillis();
	}

	/** "yyyy-MM-dd", or "" for no time. */
	public static String formatDate(long millis) {
		return format(millis, "yyyy-MM-dd");
	}

	/** "yyyy-MM-dd HH:mm", or "" for no time. */
	public static String formatDateTime(long millis) {
		return format(millis, "yyyy-MM-dd HH:mm");
	}

	private static String format(long millis, String pattern) {
		if (millis <= 0) {
			return "";
		}
		// A fresh SimpleDateFormat is built per call, because instances of that class must not be
		// shared between threads.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
	}
}
