package com.cyterex.youdian.view.xlist;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XListViewTest implements XListView.OnRefreshLoadMoreListener {
	XListView list;
	int refreshes, loads;

	@Override
	public void onRefresh() {
		refreshes++;
	}

	@Override
	public void onLoadMore() {
		loads++;
	}

	@Before
	public void setUp() {
		list = new XListView(RuntimeEnvironment.getApplication());
		list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
				android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setXListViewListener(this);
	}

	private void touch(int action, float y) {
		long t = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
	}

	@Test
	public void refreshAndLoadMoreCallBackTheListener() {
		assertEquals("a", list.getItemAtPosition(1));
		list.startRefresh();
		assertEquals(0, refreshes);
		list.stopRefresh();
		list.autoRefresh();
		assertEquals(1, refreshes);
		list.stopRefresh();

		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 300);
		touch(MotionEvent.ACTION_UP, 300);
		assertEquals(2, refreshes);
		list.stopRefresh();

		touch(MotionEvent.ACTION_DOWN, 0);
		touch(MotionEvent.ACTION_MOVE, 20);
		touch(MotionEvent.ACTION_UP, 20);
		assertEquals("a short pull does not refresh", 2, refreshes);

		android.view.View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
		footer.performClick();
		footer.performClick();
		assertEquals("one load at a time", 1, loads);
		list.stopLoadMore();
		footer.performClick();
		assertEquals(2, loads);
		list.setPullLoadEnable(false);
		footer.performClick();
		assertEquals(2, loads);
	}
}
