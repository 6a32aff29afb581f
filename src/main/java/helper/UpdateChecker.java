/*
 * Asks the server whether a newer app version exists, sending the user's uuid, the token and the
 * installed version. On an answer it stores whether an update is pending, shows the update dialog
 * if there is one, and posts VersionCheckedEvent. The manual flag only decides whether "already
 * newest" and a failure are reported by toast.
 */
package helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyterex.youdian.CustomApplication;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.UpdateVersion;
import com.cyterex.youdian.activity.boti.bean.UpdateVersionResponse;
import com.cyterex.youdian.bean.User;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.AppSession;
import app.api.PrefsStore;
import de.greenrobot.event.EventBus;
import model.VersionCheckedEvent;

/**
 * 检测新版本:关于页面手动检测,主界面每12小时自动检测
 */
public class UpdateChecker {

	public static void check(final Activity activity, final boolean manual) {
		User user = AppSession.getInstance(activity).getUser();
		ApiClient.getInstance(activity).checkForUpdates(user.getUuid(), CustomApplication.getAppVersion(activity),
				user.getToken(), new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						UpdateVersionResponse result = new Gson().fromJson(response.toString(), UpdateVersionResponse.class);
						// Written on every answer, so the flag is cleared again once the installed
						// version is the newest.
						new PrefsStore(activity).putBoolean("hasNewVersion", !result.isLasted());
						if (!result.isLasted()) {
							showUpdateDialog(activity, result.getUpdate());
						} else if (manual) {
							Toast.makeText(activity, "当前已是最新版本", Toast.LENGTH_SHORT).show();
						}
						// Posted after every successful answer, but never on error.
						EventBus.getDefault().post(new VersionCheckedEvent());
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// An automatic check fails silently: nothing is stored and no event is
						// posted.
						if (manual) {
							Toast.makeText(activity, "检测更新失败，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	private static void showUpdateDialog(final Activity activity, final UpdateVersion update) {
		// The answer can arrive after the activity has begun finishing, and a dialog cannot be
		// shown on it then.
		if (activity.isFinishing()) {
			return;
		}
		final Dialog dialog = new Dialog(activity, R.style.CheckVersionDialogStyle);
		dialog.setContentView(R.layout.sola_update_dialog_layout);
		((TextView) dialog.findViewById(R.id.update_dialog_title)).setText("发现新版本 " + update.getVersion());
		((TextView) dialog.findViewById(R.id.new_version_description)).setText(update.getDescription());
		dialog.findViewById(R.id.update_to_new_version).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Hands the download URL to whichever app handles ACTION_VIEW for it.
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUrl())));
			}
		});
		dialog.findViewById(R.id.cancel_to_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
