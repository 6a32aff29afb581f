/*
 * Adds tap detection to ViewPager. dispatchTouchEvent records where a press starts and, on
 * release, reports a click on the current page if the finger moved less than the touch slop on
 * both axes. It does this before passing the event on.
 */
package com.cyterex.youdian.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/** A pager of zoomable pictures that reports a single tap on the current picture. */
public class GalleryViewPager extends ViewPager {

	public interface OnItemClickListener {
		void onItemClicked(android.view.View view, int position);
	}

	private OnItemClickListener onItemClickListener;
	private float downX, downY;
	private final int touchSlop;

	public GalleryViewPager(Context context) {
		this(context, null);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		onItemClickListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_UP && onItemClickListener != null
				&& Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
			onItemClickListener.onItemClicked(this, getCurrentItem());
		}
		try {
			return super.dispatchTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
