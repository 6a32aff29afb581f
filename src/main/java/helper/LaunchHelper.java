package helper;

import android.app.Activity;

/**
 * 主界面启动时调用;代码中看不出它另外要做的事
 */
public class LaunchHelper {

	public static void init(Activity activity) {
	}
}
