/*
 * Checks what BaseActivity adds to a subclass, using TitledActivity, whose only content is a
 * HeaderLayout carrying the common action bar id. The screen is wrapped in a SwipeBackLayout as
 * the decor view's first child. setBackTitle and updateTitle both write the header subtitle, and
 * tapping the header's image-button area finishes the screen.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.HeaderLayout;
import com.cyterex.youdian.view.SwipeBackLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Public and static so Robolectric can build it by class.
	 */
	public static class TitledActivity extends BaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			HeaderLayout header = new HeaderLayout(this);
			header.setId(R.id.common_actionbar);
			setContentView(header);
			setBackTitle("消费记录");
		}
	}

	@Test
	public void screenSitsInTheSwipeLayoutAndItsBackArrowFinishesIt() {
		TitledActivity activity = Robolectric.buildActivity(TitledActivity.class).setup().get();
		assertTrue(((android.view.ViewGroup) activity.getWindow().getDecorView()).getChildAt(0) instanceof SwipeBackLayout);
		assertEquals("消费记录", ((TextView) activity.findViewById(R.id.header_htv_subtitle)).getText().toString());
		// updateTitle replaces the subtitle that setBackTitle set.
		activity.updateTitle("1/3");
		assertEquals("1/3", ((TextView) activity.findViewById(R.id.header_htv_subtitle)).getText().toString());
		activity.findViewById(R.id.header_layout_imagebuttonlayout).performClick();
		assertTrue(activity.isFinishing());
	}
}
