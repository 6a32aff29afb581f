package helper;

import android.app.Activity;

// called once the main screen is up; it has no work to do there
public class LaunchHelper {
	/**
	 * Does nothing with the activity; it is neither kept nor used.
	 */
	public static void init(Activity activity) {
	}
}
