package helper;

import android.app.Activity;

<<<<<<< HEAD
// called once the main screen is up; the first commit shows no work for it (no caller needs any)
public class LaunchHelper {
=======
/**
 * 主界面启动时调用;代码中看不出它另外要做的事
 */
public class LaunchHelper {

>>>>>>> auth
	public static void init(Activity activity) {
	}
}
