/*
 * Shows the user's batteries on three swipeable pages: a ViewPager fed by BatteryPagerAdapter,
 * with a tab strip above it that setupTabs styles. The activity registers on the default EventBus
 * in onCreate and unregisters in onDestroy, and while registered a CloseActivityEvent finishes it.
 * Selecting a page posts one event type per page, so whichever subscriber listens for it can
 * reload that list. The adapter stores each page's fragment in the activity's fields and reuses
 * it.
 */
package com.cyterex.youdian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.cyterex.youdian.R;
import com.cyterex.youdian.astuetz.PagerSlidingTabStrip;
import app.model.MyBatteryRefreshEvent;
import event.CloseActivityEvent;
import app.model.LeasingBatteryRefreshEvent;
import event.ReturnedTabSelectedEvent;
import battery.ReturnedBatteryFragment;
import battery.LeasingBatteryFragment;
import battery.MyBatteryFragment;
import de.greenrobot.event.EventBus;

public class MyBatteryActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	private PagerSlidingTabStrip tabStrip;
	/**
	 * Page fragments are created lazily by BatteryPagerAdapter.getItem and stay null until the
	 * pager first asks for that position.
	 */
	private MyBatteryFragment allFragment; 
	private LeasingBatteryFragment pendingFragment; 
	private ReturnedBatteryFragment returnedFragment;
	/**
	 * Screen density source that setupTabs uses to turn dp and sp sizes into pixels; it is read in
	 * onCreate before setupTabs runs.
	 */
	private DisplayMetrics displayMetrics;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_battery);
		EventBus.getDefault().register(this);
		setBackTitle("充电宝");
		
		displayMetrics = getResources().getDisplayMetrics();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		
		BatteryPagerAdapter adapter = new BatteryPagerAdapter(getSupportFragmentManager());
		
		pager.setAdapter(adapter);
		// With three pages, a limit of 3 keeps every created page attached, so swiping from the
		// first tab to the last does not destroy the first fragment.
		pager.setOffscreenPageLimit(3);
		
		tabStrip.setViewPager(pager);
		setupTabs();
		
		// The listener is set on the strip rather than the pager, because the strip takes the
		// pager's page-change callbacks once setViewPager is called and forwards them here.
		tabStrip.setOnPageChangeListener(this);
	}

	private void setupTabs() {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		// applyDimension scales by display density and the int cast truncates; for example, 3 dp
		// at density 1.5 gives 4.5, which becomes 4 px.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 3, displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 20, displayMetrics));
		// The indicator and the selected tab text use the same color, so the active tab stands out
		// in one hue.
		tabStrip.setIndicatorColor(Color.parseColor("#019c9e"));
		tabStrip.setSelectedTextColor(Color.parseColor("#019c9e"));
		tabStrip.setTabBackground(0);
	}
	
	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops events from reaching a destroyed activity and
		// matches the register call in onCreate.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * The EventBus naming convention onEventMainThread delivers the event on the UI thread, so
	 * finish() is called there.
	 */
	public void onEventMainThread(CloseActivityEvent event){
		this.finish();
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page positions map to events as 0 to MyBatteryRefreshEvent, 1 to
		// LeasingBatteryRefreshEvent and 2 to ReturnedTabSelectedEvent, which matches the order of
		// the titles array and getItem.
		switch (position) {
		case 0:
			EventBus.getDefault().post(new MyBatteryRefreshEvent());
			break;
		case 2:
			EventBus.getDefault().post(new ReturnedTabSelectedEvent());
			break;
		case 1:
			EventBus.getDefault().post(new LeasingBatteryRefreshEvent());
			break;
		}
	}
	
	public class BatteryPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The length of this array sets the page count through getCount, and each index is both
		 * the tab label and the getItem case.
		 */
		private final String[] titles = { "全部", "待还", "已还" };

		public BatteryPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Stays null for any position other than 0 to 2, but getCount limits positions to that
			// range.
			Fragment fragment = null;
			switch (position) {
			case 0:
				if(allFragment == null){
					allFragment = new MyBatteryFragment();
				}
				fragment = allFragment;
				break;
			case 1:
				if(pendingFragment == null){
					pendingFragment = new LeasingBatteryFragment();
				}
				fragment = pendingFragment;
				break;
			case 2:
				if(returnedFragment == null){
					returnedFragment = new ReturnedBatteryFragment();
				}
				fragment = returnedFragment;
				break;
			}

			return fragment;
		}
	}
}
