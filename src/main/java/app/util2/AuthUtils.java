/*
 * Clears the saved user before starting LoginActivity. The NEW_TASK and CLEAR_TASK flags remove
 * every existing activity of the task and also let a non-activity Context launch it.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;

import com.cyterex.youdian.activity.LoginActivity;

import app.api.AppSession;

/**
 * 登录失效(401):清除当前用户,关闭所有界面,回到登录界面
 */
public class AuthUtils {

	public static void handleUnauthorized(Context context) {
		AppSession.getInstance(context).clearUser();
		Intent intent = new Intent(context, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
