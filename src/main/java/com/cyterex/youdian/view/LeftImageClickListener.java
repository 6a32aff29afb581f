/*
 * Forwards clicks on the header's left image area to whichever left-image callback the header
 * holds at that moment, and ignores clicks while it is null.
 */
package com.cyterex.youdian.view;

import android.view.View;

class LeftImageClickListener implements View.OnClickListener {
	final HeaderLayout header;

	LeftImageClickListener(HeaderLayout headerLayout) {
		header = headerLayout;
	}

	@Override
	public void onClick(View v) {
		if (header.leftImageButtonListener != null) {
			header.leftImageButtonListener.onClick();
		}
	}

}
