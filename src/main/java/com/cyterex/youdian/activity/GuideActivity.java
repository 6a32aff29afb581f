/*
 * Intro pages: each child of the scroll layout is one page, and the image with the same index in
 * the indicator row marks it, with the current page's indicator disabled and all others enabled.
 * The scroll layout reports page changes to onPageChanged. The login button either closes the
 * guide or moves on to login, depending on how it was opened.
 */
package com.cyterex.youdian.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.MyScrollLayout;
import com.cyterex.youdian.view.OnPageChangeListener;

/**
 * 版本引导Activity
 */
public class GuideActivity extends Activity implements OnPageChangeListener {

	/** 页面滑动容器 **/
	private MyScrollLayout pageScroll;
	/** 指示器布局 **/
	private LinearLayout indicatorLayout;
	/** 当前显示的页码(记录上一次显示的页码值) **/
	private int currentPage;
	/** 页码总数 **/
	private int pageCount;
	/** 页码指示器数组 **/
	private ImageView[] indicators;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		initViews();
	}

	/**
	 * 初始化
	 */
	private void initViews() {
		// 初始化页面滑动容器
		pageScroll = (MyScrollLayout) findViewById(R.id.ScrollLayout);
		// 初始化页码指示器
		indicatorLayout = (LinearLayout) findViewById(R.id.llayout);
		// The indicator row must have at least as many image children as there are pages.
		pageCount = pageScroll.getChildCount();
		indicators = new ImageView[pageCount];
		for (int i = 0; i < pageCount; i++) {
			indicators[i] = (ImageView) indicatorLayout.getChildAt(i);
			indicators[i].setEnabled(true);
			indicators[i].setTag(i);
		}
		// 设置默认显示页码
		currentPage = 0;
		// Marks page 0 as the current page when the guide opens.
		indicators[currentPage].setEnabled(false);
		// 设置监听器
		pageScroll.setOnPageChangeListener(this);
	}

	@Override
	public void onPageChanged(int page) {
		showPage(page);
		// The indicator row is hidden on page index 3, the fourth page, and shown on any other
		// page.
		if (page == 3) {
			indicatorLayout.setVisibility(View.GONE);
		} else {
			indicatorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 判断页码，设置指示器
	 * 
	 * @param page
	 */
	private void showPage(int page) {
		// Page numbers outside the range, or equal to the current page, leave the indicators as
		// they are.
		if (page >= 0 && page <= pageCount - 1) {
			// 页码是否发生切换
			if (currentPage == page)
				return;
			// Going from page 0 to page 2 enables indicator 0 again and disables indicator 2.
			indicators[currentPage].setEnabled(true);
			indicators[page].setEnabled(false);
			currentPage = page;
		}
	}

	/**
	 * 跳转至登录界面
	 * 
	 * @param v
	 */
	public void loginOnClick(View v) {
		// 是否从关于页面进入
		boolean onlyShowGuide = getIntent().getBooleanExtra(AboutActivity.GUIDE_ONLY_EXTRA, false);
		// When opened from About, finishing returns there; otherwise login starts and the guide
		// finishes, so it leaves the back stack.
		if (onlyShowGuide) {
			finish();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		}
	}
}
