/*
 * attachToActivity lifts the window's content into this layout, which then watches for drags that
 * start near the left edge. During such a drag the content moves with the finger, and dispatchDraw
 * paints a shadow at its left edge. Releasing past a third of the width finishes the activity with
 * no transition; anything less puts the content back.
 */
package com.cyterex.youdian.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyterex.youdian.R;

/**
 * Root of activity_base: holds the activity's window content; a swipe from the left edge to the right
 * slides the screen away and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

	private Activity activity;
	private View contentView;
	private final int edgeSize;
	private final Drawable shadow;
	private float downX;
	private boolean dragging;

	public SwipeBackLayout(Context context) {
		this(context, null);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 20 dp in px, which is 60 px at density 3. The same size sets both the starting zone and
		// how far right the finger must move.
		edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
		shadow = context.getResources().getDrawable(R.drawable.shadow_left);
		setWillNotDraw(false);
	}

	/** Moves the window's content into this layout and puts this layout in the window. */
	public void attachToActivity(Activity activity) {
		this.activity = activity;
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View decorChild = decor.getChildAt(0);
		decor.removeView(decorChild);
		// Child 0 of the decor is moved as a whole and kept as contentView, which onTouchEvent
		// translates and dispatchDraw shadows.
		addView(decorChild);
		contentView = decorChild;
		decor.addView(this);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (downX <= edgeSize && ev.getX() - downX > edgeSize) {
				dragging = true;
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!dragging || contentView == null) {
			return super.onTouchEvent(ev);
		}
		// Clamped at 0, so dragging back past the starting point never moves the content left of
		// its place.
		float dx = Math.max(0, ev.getX() - downX);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			contentView.setTranslationX(dx);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			// On a 1080 px wide layout, the release must be more than 360 px right of the press to
			// close the activity.
			if (dx > getWidth() / 3) {
				contentView.setTranslationX(getWidth());
				activity.finish();
				activity.overridePendingTransition(0, 0);
			} else {
				contentView.setTranslationX(0);
			}
			invalidate();
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (contentView != null && contentView.getTranslationX() > 0) {
			int left = (int) contentView.getTranslationX();
			// Places the shadow so its right edge sits at the moved content's left edge.
			shadow.setBounds(left - shadow.getIntrinsicWidth(), 0, left, getHeight());
			shadow.draw(canvas);
		}
	}
}
