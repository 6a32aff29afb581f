/*
 * The callback that MyScrollLayout fires with the new page index after a swipe changes the page.
 */
package com.cyterex.youdian.view;

public interface OnPageChangeListener {
	void onPageChanged(int page);
}
