/*
 * Click handler bound to one fixed tab index. A click makes the strip's pager show that page.
 */
package com.cyterex.youdian.astuetz;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
    final PagerSlidingTabStrip tabStrip;
	private final int position;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.pager.setCurrentItem(position);
	}
}
