/*
 * A ViewPager whose swipe paging can be switched off with setEnableTouchScroll. While it is off,
 * both touch hooks return false without calling the pager, so the pager neither intercepts touches
 * nor pages.
 */
package com.cyterex.youdian.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

	// 是否可以进行滑动
	private boolean enableTouchScroll = true;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (enableTouchScroll) {
			// An IllegalArgumentException from the pager's interception is swallowed and reported
			// as "not intercepted", so the gesture carries on to the children.
			try {
				return super.onInterceptTouchEvent(ev);
			} catch (IllegalArgumentException e) {
				return false;
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (enableTouchScroll) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
	}

	public void setAdapterAndSelect(PagerAdapter adapter,
			int position) {
		super.setAdapter(adapter);
		// The page is selected without animation, after the adapter is attached, so the position
		// indexes the new adapter's pages.
		this.setCurrentItem(position, false);
	}

	public void setEnableTouchScroll(boolean enable) {
		enableTouchScroll = enable;
	}

}
