/*
 * Opens ImageBrowserActivity with a title resource id, a start position and two picture URLs on
 * the test server. It then checks that the header shows that resource's text, that the pager holds
 * one page per URL, that it starts at the given position, and that it can move back to the first
 * page.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageBrowserActivityTest {

	@Test
	public void picturesArePagedUnderTheGivenTitle() {
		String root = TestApp.server().url();
		Intent intent = new Intent().putExtra("BAR_TITLE", R.string.my_avatar).putExtra("position", 1)
				.putStringArrayListExtra("photos", new ArrayList<String>(Arrays.asList(root + "/images/a.png", root + "/images/b.png")));
		ImageBrowserActivity a = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
		assertEquals("我的头像", ((TextView) a.findViewById(R.id.header_htv_subtitle)).getText().toString());
		ViewPager pager = (ViewPager) a.findViewById(R.id.pagerview);
		assertEquals(2, pager.getAdapter().getCount());
		// Position 1 selects the second URL, b.png.
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(0);
		assertEquals(0, pager.getCurrentItem());
	}
}
