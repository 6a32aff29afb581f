/*
 * Walks the three region pickers in turn (province, then city, then district) and checks the
 * RegionSelection that is posted on the default EventBus at the end. pick finds a row by its text,
 * clicks it, asserts that the screen is finishing, and returns the intent it started. That intent
 * starts the next picker. The last picker starts nothing, so pick returns null there, and a
 * Catcher registered just before that step records the posted selection.
 */
package com.cyterex.youdian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.model.RegionSelection;

import com.cyterex.youdian.R;
import com.cyterex.youdian.TestApp;
import com.cyterex.youdian.activity.boti.SelectCityActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegionSelectionTest {

	/**
	 * Subscriber for the default EventBus that keeps the last RegionSelection passed to onEvent.
	 */
	public static class Catcher {
		RegionSelection selection;

		public void onEvent(RegionSelection selection) {
			this.selection = selection;
		}
	}

	private static Intent pick(Activity a, String name) {
		ListView list = (ListView) a.findViewById(R.id.lv_city);
		// The list gets its adapter only after loading, so rows are scanned only once an adapter
		// exists.
		TestApp.waitFor(() -> list.getAdapter() != null);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is built fresh from the adapter with no view to reuse, only so its name can
			// be read.
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_city);
			if (name.equals(row.getText().toString())) {
				list.performItemClick(row, i, i);
				assertTrue(a.isFinishing());
				return shadowOf(a).getNextStartedActivity();
			}
		}
		// No row matched, so the test fails and the message is the name that was looked for.
		throw new AssertionError(name);
	}

	@Test
	public void provinceCityAndDistrictArePickedAndPosted() {
		Activity a = Robolectric.buildActivity(SelectProvinceActivity.class).setup().get();
		Intent city = pick(a, "广东省");
		assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
		Intent region = pick(Robolectric.buildActivity(SelectCityActivity.class, city).setup().get(), "深圳市");
		Catcher catcher = new Catcher();
		// Registered only before the district pick, which is the step expected to post.
		EventBus.getDefault().register(catcher);
		assertEquals(null, pick(Robolectric.buildActivity(SelectRegionActivity.class, region).setup().get(), "南山区"));
		assertEquals("广东省", catcher.selection.getProvince().getName());
		assertEquals("深圳市", catcher.selection.getCity().getName());
		assertEquals(440305, catcher.selection.getRegion().getCode());
		assertEquals(3, catcher.selection.getRegions().size());
	}
}
