/*
 * Checks that HeaderLayout, switched through its styles, shows the title, buttons and text for
 * each style and sends clicks to the listeners it was given. One header is reused through the
 * styles in order, so each step starts from what the last step left, including the click counters.
 * The helpers find the left and right containers and the title by id.
 */
package com.cyterex.youdian.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.cyterex.youdian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderLayoutTest {
	HeaderLayout header;
	/**
	 * Counters raised by the listener lambdas. leftClicks runs across two styles.
	 */
	int leftClicks, rightClicks, leftTextClicks;

	@Before
	public void setUp() {
		header = new HeaderLayout(RuntimeEnvironment.getApplication());
	}

	private View left() {
		return header.findViewById(R.id.header_layout_leftview_container);
	}

	private View right() {
		return header.findViewById(R.id.header_layout_rightview_container);
	}

	private String title() {
		return ((TextView) header.findViewById(R.id.header_htv_subtitle)).getText().toString();
	}

	@Test
	public void eachStyleShowsItsButtonsAndClicksReachTheListeners() {
		header.setStyle(HeaderLayout.HeaderStyle.TITLE_DOUBLE_IMAGEBUTTON);
		header.setTitleAndLeftImage("预览", R.drawable.base_back_selector, () -> leftClicks++);
		header.setTitleAndRightImage("预览", R.drawable.shadow_left, () -> rightClicks++);
		assertEquals("预览", title());
		// Both containers hold a view with the same image-button id, so each lookup is made inside
		// its own container.
		left().findViewById(R.id.header_layout_imagebuttonlayout).performClick();
		right().findViewById(R.id.header_layout_imagebuttonlayout).performClick();
		assertEquals(1, leftClicks);
		assertEquals(1, rightClicks);

		header.setStyle(HeaderLayout.HeaderStyle.TITLE_LEFT_IMAGEBUTTON);
		header.setTitleAndLeftImage("提现", R.drawable.base_back_selector, () -> leftClicks++);
		// The left-image style makes the right container invisible (not gone) and leaves one child
		// on the left.
		assertEquals(View.INVISIBLE, right().getVisibility());
		assertEquals(1, ((android.view.ViewGroup) left()).getChildCount());
		left().findViewById(R.id.header_layout_imagebuttonlayout).performClick();
		// This is the second left click overall, so the counter goes from 1 to 2.
		assertEquals(2, leftClicks);

		header.setStyle(HeaderLayout.HeaderStyle.TITLE_LEFT_TEXTVIEW);
		header.setTitleAndLeftText("我", "取消", () -> leftTextClicks++);
		assertEquals("取消", ((TextView) header.findViewById(R.id.header_tv_textview)).getText().toString());
		header.findViewById(R.id.header_layout_textviewlayout).performClick();
		assertEquals(1, leftTextClicks);

		header.setStyle(HeaderLayout.HeaderStyle.DEFAULT_TITLE);
		header.setDefaultTitle("找友电");
		// The default-title style leaves the left container empty.
		assertEquals(0, ((android.view.ViewGroup) left()).getChildCount());
		assertEquals("找友电", title());
		header.setDefaultTitle(null);
		// A null title hides the title view entirely, as GONE.
		assertEquals(View.GONE, header.findViewById(R.id.header_htv_subtitle).getVisibility());
	}
}
