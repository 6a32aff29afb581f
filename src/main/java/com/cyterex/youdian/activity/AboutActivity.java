/*
 * About screen showing the installed version and a badge when the "hasNewVersion" preference is
 * set. Tapping the version hides the badge, clears the flag and starts an update check. A
 * VersionCheckedEvent from EventBus re-reads the flag to show the badge again, and an ExitEvent
 * closes the screen. It registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.cyterex.youdian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.PrefsStore;
import event.ExitEvent;
import model.VersionCheckedEvent;
import helper.UpdateChecker;

import com.cyterex.youdian.CustomApplication;
import com.cyterex.youdian.R;

import de.greenrobot.event.EventBus;

/**
 * 关于
 */
public class AboutActivity extends BaseActivity {

	/**
	 * Tells GuideActivity it was opened from here, so leaving the guide returns to this screen
	 * instead of opening login.
	 */
	public static final String GUIDE_ONLY_EXTRA = "ONLY_SHOW_GUIDE";

	/** 当前版本 */
	private TextView versionView;
	/** 提示消息 */
	private ImageView newTipView;
	public PrefsStore preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		// Must come before initViews, which reads the flag from these preferences.
		initPreferences();
		initViews();
		registerEventBus();
	}

	private void initPreferences() {
		preferences = new PrefsStore(this);
	}

	private void initViews() {
		setBackTitle(getString(R.string.tt_about_us));

		newTipView = (ImageView) findViewById(R.id.newtip);
		versionView = (TextView) findViewById(R.id.tv_versioncode);
		versionView.setText(CustomApplication.getAppVersion(this));

		if (preferences.getBoolean("hasNewVersion", false)) {
			newTipView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 【版本引导】
	 * 
	 * @param v
	 */
	public void toGuide(View v) {
		Intent intent = new Intent(this, GuideActivity.class);
		intent.putExtra(GUIDE_ONLY_EXTRA, true);
		startActivity(intent);
	}

	/**
	 * 【当前版本】【检测最新】
	 * 
	 * @param v
	 */
	public void checkUpdate(View v) {
		if (newTipView.getVisibility() == View.VISIBLE) {
			newTipView.setVisibility(View.GONE);
			preferences.putBoolean("hasNewVersion", false);
		}
		UpdateChecker.check(this, true);
	}

	/**
	 * 注册eventbus
	 */
	private void registerEventBus() {
		EventBus.getDefault().register(this);
	}

	/**
	 * Runs on the main thread after a version check; it only ever shows the badge, and hiding it
	 * is left to checkUpdate.
	 */
	public void onEventMainThread(VersionCheckedEvent appUpdateEvent) {
		if (preferences.getBoolean("hasNewVersion", false)) {
			newTipView.setVisibility(View.VISIBLE);
		}
	}

	public void onEventMainThread(ExitEvent logoutEvent) {
		finish();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

}
