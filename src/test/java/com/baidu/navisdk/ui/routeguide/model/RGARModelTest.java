/*
 * Checks RGARModel.simpleGuideToAR, which turns a turn-guide Bundle into an AR Bundle. A given
 * resid is mapped to an AR drawable, with the distance taken into account. Without a resid, the
 * icon name is looked up instead. Road name and remaining distance pass through and are also kept
 * as the model's latest AR data.
 */
package com.baidu.navisdk.ui.routeguide.model;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.baidu.navisdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RGARModelTest {

	/**
	 * Passing -1 leaves "resid" out of the Bundle, which forces the lookup by icon name.
	 */
	static Bundle guide(int resid, String iconName, String road, int dist) {
		Bundle b = new Bundle();
		if (resid != -1)
			b.putInt("resid", resid);
		b.putString("icon_name", iconName);
		b.putString("road_name", road);
		b.putInt("remain_dist", dist);
		return RGARModel.getInstance().simpleGuideToAR(b);
	}

	@Test
	public void simpleGuideToAR() {
		// At 80 metres a small left-turn icon maps to the AR left-turn drawable.
		Bundle ar = guide(R.drawable.nsdk_drawable_rg_ic_turn_left_s, null, "建国路", 80);
		assertEquals(R.drawable.nsdk_drawable_rg_ar_turn_left, ar.getInt("resid"));
		assertEquals("建国路", ar.getString("road_name"));
		assertEquals(80, ar.getInt("remain_dist"));
		// 100 米及以上仍显示直行
		assertEquals(R.drawable.nsdk_drawable_rg_ar_turn_front, guide(R.drawable.nsdk_drawable_rg_ic_turn_left, null, "建国路", 100).getInt("resid"));
		// 没有 resid 时按图标名查表
		ar = guide(-1, "turn_front_2branch_right.png", "长安街", 30);
		assertEquals(R.drawable.nsdk_drawable_rg_ar_turn_right_side, ar.getInt("resid"));
		assertEquals("长安街", RGARModel.getInstance().getLastestARData().getString("road_name"));
		assertEquals(30, RGARModel.getInstance().getLastestARData().getInt("remain_dist"));
	}

	@Test
	public void unknownIconsPassThrough() {
		// An unknown or null icon name gives -1, and an unmapped resid such as 12345 comes back
		// unchanged.
		assertEquals(-1, guide(-1, "turn_ring.png", "环岛", 20).getInt("resid"));
		assertEquals(-1, guide(-1, null, "环岛", 20).getInt("resid"));
		assertEquals(12345, guide(12345, null, "环岛", 20).getInt("resid"));
	}
}
