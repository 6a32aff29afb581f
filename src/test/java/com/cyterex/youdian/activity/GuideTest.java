/*
 * Checks GuideActivity. The paging layout holds four pages, and the dot row marks the current page
 * by disabling its dot. The dots hide on the last page, and the entry view starts LoginActivity
 * and finishes the guide.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyterex.youdian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide: pages with their dots; the entry opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Fakes a fling to the left with a down, a move and an up event at y 100, with x falling 300,
	 * 150, 20 over 100 ms. Every event carries the down time t, as the events of one gesture must.
	 */
	static void swipeLeft(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 20, 100, 0));
	}

	@Test
	public void pagesMoveTheDotAndEntryOpensLogin() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewGroup pages = guide.findViewById(R.id.ScrollLayout);
		ViewGroup dots = guide.findViewById(R.id.llayout);
		assertEquals(4, pages.getChildCount());
		// Only the dot of the page shown is disabled; after one swipe, dot 0 is enabled and dot 1
		// is not.
		assertFalse(dots.getChildAt(0).isEnabled());
		swipeLeft(pages);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		swipeLeft(pages);
		swipeLeft(pages);
		// After three swipes the fourth and last page shows, and there the dot row is hidden.
		assertEquals(View.GONE, dots.getVisibility());
		guide.findViewById(R.id.tv_entry).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}
