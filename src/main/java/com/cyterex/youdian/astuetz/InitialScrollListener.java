/*
 * One-shot layout listener. After the tab strip's next global layout, it copies the pager's
 * current item into the strip's position and scrolls that tab into view.
 */
package com.cyterex.youdian.astuetz;

import android.view.ViewTreeObserver;

class InitialScrollListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final PagerSlidingTabStrip tabStrip;

	InitialScrollListener(PagerSlidingTabStrip tabStrip) {
		this.tabStrip = tabStrip;
	}

	@Override
	public void onGlobalLayout() {

		// Unregisters itself first so that later layout passes do not scroll the strip again.
		tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
		// Scrolls with an offset of zero.
		tabStrip.scrollToChild(tabStrip.currentPosition, 0);
	}
}
