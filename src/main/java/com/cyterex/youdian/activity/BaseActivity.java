/*
 * Common base for the app's screens: it loads the AppSession, attaches a swipe-back layout, and
 * offers helpers for toasts, the header bar and slide transitions. Each header helper looks up
 * R.id.common_actionbar, so a subclass must set its content view, with that header in it, before
 * calling them.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.api.AppSession;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.HeaderLayout;
import com.cyterex.youdian.view.HeaderLayout.HeaderStyle;
import com.cyterex.youdian.view.HeaderLayout.OnLeftImageButtonClickListener;
import com.cyterex.youdian.view.HeaderLayout.OnRightImageButtonClickListener;
import com.cyterex.youdian.view.SwipeBackLayout;

public class BaseActivity extends FragmentActivity {

	protected HeaderLayout header;
	protected AppSession session;
	Toast toast;

	protected SwipeBackLayout swipeLayout;

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subclasses can rely on session being set once super.onCreate returns.
		session = AppSession.getInstance(this);

		// Inflated with no parent; attachToActivity then puts the activity's content inside this
		// layout.
		swipeLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.activity_base, null);
		swipeLayout.attachToActivity(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the slide-right exit animation after the normal back handling finishes the screen.
		overridePendingTransition(0, R.anim.base_slide_right_out);
	}

	public void showToast(String msg) {
		// Null or empty messages are dropped; posting through runOnUiThread lets background
		// callbacks call this too.
		if (!TextUtils.isEmpty(msg)) {
			runOnUiThread(new ToastRunnable(this, msg));
		}
	}

	public void showHeaderTitle(String title) {
		header = (HeaderLayout) findViewById(R.id.common_actionbar);
		header.setStyle(HeaderStyle.DEFAULT_TITLE);
		header.setDefaultTitle(title);

	}

	/**
	 * Changes only the text and keeps the current header style; the view is looked up only if no
	 * earlier helper has done so.
	 */
	public void updateTitle(String title) {
		if (header == null) {
			header = (HeaderLayout) findViewById(R.id.common_actionbar);
		}
		header.setDefaultTitle(title);
	}

	public void setBackTitle(String title) {
		header = (HeaderLayout) findViewById(R.id.common_actionbar);
		header.setStyle(HeaderStyle.TITLE_LEFT_IMAGEBUTTON);
		header.setTitleAndLeftImage(title, R.drawable.base_back_selector, new BackClickListener());
	}

	public void setHeaderAction(String title, OnLeftImageButtonClickListener onClickListener) {
		header = (HeaderLayout) findViewById(R.id.common_actionbar);
		header.setStyle(HeaderStyle.TITLE_LEFT_IMAGEBUTTON);
		header.setTitleAndLeftImage(title, R.drawable.base_back_selector, onClickListener);
	}

	/**
	 * Uses the title for both halves of the double header, with one listener for each button.
	 */
	public void setDoubleActionHeader(String title, int leftResId, int rigthResId, String rightText,
			OnLeftImageButtonClickListener leftListener, OnRightImageButtonClickListener rightListener) {
		header = (HeaderLayout) findViewById(R.id.common_actionbar);
		header.setStyle(HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON);
		header.setTitleAndLeftImage(title, leftResId, leftListener);
		header.setTitleAndRightImageText(title, rigthResId, rightText, rightListener);
	}

	/**
	 * Default back button: finishes the screen with the same slide-out animation as the system
	 * back key.
	 */
	public class BackClickListener implements OnLeftImageButtonClickListener {

		@Override
		public void onClick() {
			finish();
			overridePendingTransition(0, R.anim.base_slide_right_out);
		}

	}

	/**
	 * Opens the new screen sliding in from the right while this one stays in place.
	 */
	public void openActivity(Class<?> pClass) {
		startActivity(new Intent(this, pClass));
		overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}

	public String getStringById(int resId) {
		return getResources().getString(resId);
	}
}
