/*
 * Puts the custom views through measure, layout, draw and touch: UnderlineTextView with and
 * without attributes, SquareLayout, ClipView, CustomViewPager with touch scrolling off, and
 * PagerSlidingTabStrip bound to a ViewPager. Each test builds its views in code on a plain
 * Activity and measures them with exact, bounded or unbounded specs.
 */
package com.cyterex.youdian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.astuetz.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The layout views of com.cyterex.youdian.view as a layout holds them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	/**
	 * A field initialiser, so each test method's new instance gets a fresh activity.
	 */
	Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static int exactly(int px) {
		return MeasureSpec.makeMeasureSpec(px, MeasureSpec.EXACTLY);
	}

	@Test
	public void viewsMeasureDrawAndTouchAsWritten() {
		UnderlineTextView underline = new UnderlineTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.Text, "全部").addAttribute(R.attr.UnderlineStroke, "3")
				.addAttribute(R.attr.UnderlineDistance, "10").build());
		underline.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST));
		// 13 is the 3 stroke plus the 10 distance given as attributes.
		assertTrue(underline.getMeasuredHeight() >= 13);
		underline.layout(0, 0, underline.getMeasuredWidth(), underline.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		// Only checks that drawing does not throw; the pixels are not read.
		underline.draw(new Canvas(bitmap));

		SquareLayout square = new SquareLayout(activity);
		square.measure(exactly(120), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
		// The square takes its height from its width: a width of 120 gives a height of 120 despite
		// the 500 limit.
		assertEquals(120, square.getMeasuredHeight());

		ClipView clip = new ClipView(activity);
		clip.measure(exactly(400), exactly(400));
		clip.layout(0, 0, 400, 400);
		// Only checks that drawing at 400 by 400 does not throw.
		clip.draw(new Canvas(bitmap));

		CustomViewPager pager = new CustomViewPager(activity);
		pager.setEnableTouchScroll(false);
		long t = SystemClock.uptimeMillis();
		// With touch scrolling off, the pager does not consume a down event.
		assertFalse(pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void underlineWithoutAttributesTakesItsDefaults() {
		// Built without an attribute set, so it has no text; measuring it must not fail.
		new UnderlineTextView(activity).measure(exactly(10), exactly(10)); // made in code: no text
		UnderlineTextView underline = new UnderlineTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.Text, "AB").build());
		underline.measure(exactly(100), exactly(40));
		underline.layout(0, 0, 100, 40);
		Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
		underline.draw(new Canvas(bitmap));
		boolean black = false;
		// Scans the middle row of pixels for any pixel of black text.
		for (int x = 0; x < 100; x++) {
			black |= bitmap.getPixel(x, 20) == Color.BLACK; // 16sp black text across the middle
		}
		assertTrue(black);
	}

	@Test
	public void underlineMeasuresToItsTextUnboundAndWithinALimit() {
		UnderlineTextView underline = new UnderlineTextView(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.Text, "全部").build());
		underline.setPadding(10, 10, 10, 10);
		int unbound = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		underline.measure(unbound, unbound);
		// Unbounded, the view is at least as large as its 10 + 10 padding in each direction.
		assertTrue(underline.getMeasuredWidth() >= 20 && underline.getMeasuredHeight() >= 20);
		int limit = MeasureSpec.makeMeasureSpec(15, MeasureSpec.AT_MOST);
		underline.measure(limit, limit);
		// AT_MOST 15 caps both sides at 15, even though the padding alone needs 20.
		assertEquals(15, underline.getMeasuredWidth());
		assertEquals(15, underline.getMeasuredHeight());
	}

	@Test
	public void aPagerWithoutTouchScrollLetsItsPageTakeAClick() {
		final View page = new View(activity);
		final boolean[] clicked = { false };
		page.setOnClickListener(v -> clicked[0] = true);
		CustomViewPager pager = new CustomViewPager(activity);
		// A one-page adapter whose page is the clickable view.
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 1;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(page);
				return page;
			}
		});
		pager.setEnableTouchScroll(false);
		activity.setContentView(pager);
		// Runs the looper so the page is added and laid out before it is touched.
		ShadowLooper.idleMainLooper();
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same point make a tap. With scrolling off, it reaches the page
		// as a click.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
		// Runs the looper again so any click work posted on the up has run before the check.
		ShadowLooper.idleMainLooper();
		assertTrue(clicked[0]);
	}

	@Test
	public void tabStripMakesATabPerPageAndATapSelectsIt() {
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return 3;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return new String[] { "全部", "待还", "已还" }[position];
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
		});
		PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity);
		strip.setViewPager(pager);
		final int[] selected = { -1 };
		strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selected[0] = position;
			}
		});
		// The strip's first child holds one tab view per page.
		ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
		assertEquals("已还", ((TextView) tabs.getChildAt(2)).getText().toString());
		// Tapping the third tab moves the pager to it and reaches the listener set on the strip.
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, selected[0]);
	}
}
