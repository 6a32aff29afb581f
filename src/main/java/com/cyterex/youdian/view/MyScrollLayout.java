/*
 * Lays out its children as full-size pages side by side and shows one of them by scrolling. After
 * 10 px of horizontal movement a drag is taken from the children and follows the finger. On
 * release, snapToPage picks the page, starts a Scroller animation that computeScroll advances
 * frame by frame, and tells the listener if the page changed.
 */
package com.cyterex.youdian.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/** Pages (its children) side by side; a swipe moves to the next or previous page. */
public class MyScrollLayout extends ViewGroup {

	private final Scroller scroller;
	private int currentPage = 0;
	private float downX;
	private float lastX;
	private OnPageChangeListener listener;

	public MyScrollLayout(Context context) {
		this(context, null);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(i * width, 0, (i + 1) * width, b - t);
		}
		// Reapplies the page offset so the current page stays in view when the width changes.
		scrollTo(currentPage * width, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// These are set here as well because once a move is intercepted, onTouchEvent never
			// sees the ACTION_DOWN.
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			return Math.abs(ev.getX() - downX) > 10;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			float dx = ev.getX() - downX;
			int page = currentPage;
			// A quarter of the width decides. At 800 px wide, a release 250 px left of the press
			// moves to the next page, while one 150 px left springs back.
			if (dx < -getWidth() / 4) {
				page++;
			} else if (dx > getWidth() / 4) {
				page--;
			}
			snapToPage(page);
			break;
		}
		return true;
	}

	private void snapToPage(int page) {
		// Clamps to the first and last page; with no children the range collapses to page 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		// The duration in ms equals the distance in px. For example, going from scrollX 950 to
		// page 1 at 800 px wide gives dx = -150, which takes 150 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
		if (page != currentPage) {
			currentPage = page;
			if (listener != null) {
				listener.onPageChanged(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
