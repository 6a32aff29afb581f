package helper;

import android.app.Activity;

// called once the main screen is up; the first commit shows no work for it (no caller needs any)
public class LaunchHelper {
	public static void init(Activity activity) {
	}
}
