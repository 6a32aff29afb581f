package com.cyterex.youdian.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

/** The layout views of com.cyterex.youdian.view as a layout holds them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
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
		assertTrue(underline.getMeasuredHeight() >= 13);
		underline.layout(0, 0, underline.getMeasuredWidth(), underline.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		underline.draw(new Canvas(bitmap));

		SquareLayout square = new SquareLayout(activity);
		square.measure(exactly(120), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
		assertEquals(120, square.getMeasuredHeight());

		ClipView clip = new ClipView(activity);
		clip.measure(exactly(400), exactly(400));
		clip.layout(0, 0, 400, 400);
		clip.draw(new Canvas(bitmap));

		CustomViewPager pager = new CustomViewPager(activity);
		pager.setEnableTouchScroll(false);
		long t = SystemClock.uptimeMillis();
		assertFalse(pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0)));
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
		ViewGroup tabs = (ViewGroup) strip.getChildAt(0);
		assertEquals("已还", ((TextView) tabs.getChildAt(2)).getText().toString());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(2, selected[0]);
	}
}
