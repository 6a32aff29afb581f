/*
 * Startup screen. onCreate registers a receiver for two SDK error broadcasts that only log, then
 * fades the splash image from 0.7 to full opacity over 1500 ms with SplashAnimationListener
 * attached. goNext picks the next screen from session and first-run state and finishes the splash.
 * The receiver is unregistered in onDestroy.
 */
package com.cyterex.youdian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import app.api.PrefsStore;
import app.util.AppLog;

import com.cyterex.youdian.R;

/**
 * 
 * @Title: 软件启动界面
 * 
 */
public class SplashActivity extends BaseActivity {

	private ImageView splashImage;

	private PrefsStore preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		splashImage = (ImageView) findViewById(R.id.iv_splash);
		registerBaiduReceiver();
		preferences = new PrefsStore(this);
		startSplashAnimation();
	}

	@Override
	protected void onDestroy() {
		// The receiver is always registered in onCreate, so it is non-null here; leaving it
		// registered would leak it with the destroyed activity.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	private void startSplashAnimation() {
		AlphaAnimation animation = new AlphaAnimation(0.7f, 1.0f);
		animation.setDuration(1500);
		splashImage.startAnimation(animation);
		animation.setAnimationListener(new SplashAnimationListener(this));
	}

	private void registerBaiduReceiver() {
		// 注册 SDK 广播监听者
		IntentFilter iFilter = new IntentFilter();
		iFilter.addAction("permission check error");// 授权出错.
		iFilter.addAction("network error");
		receiver = new BaiduReceiver();
		registerReceiver(receiver, iFilter);
	}

	private BaiduReceiver receiver;

	public class BaiduReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			String s = intent.getAction();

			if (s.equals("permission check error")) {
				AppLog.e(
						"SplashActivity",
						"key验证出错!请在 AndroidManifest.xml文件中检查 key设置");
			} else if (s.equals("network error")) {
				AppLog.e("SplashActivity", "当前网络连接不稳定，请检查您的网络设置!");
			}
		}
	}

	final void goNext() {
		if (session.getUser() != null) {
			openActivity(MainActivity.class);
		} else {
			// isFirst defaults to true, so the first launch without a user opens the guide and
			// clears the flag; later launches open login.
			if (preferences.getBoolean("isFirst", true)) {
				openActivity(GuideActivity.class);
				preferences.putBoolean("isFirst", false);
			} else {
				openActivity(LoginActivity.class);
			}
		}
		// Finishing removes the splash from the back stack.
		finish();
	}
}
