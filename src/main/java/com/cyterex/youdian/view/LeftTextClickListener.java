/*
 * Forwards clicks on the header's left text area to the header's current left-text callback, and
 * ignores clicks while it is null.
 */
package com.cyterex.youdian.view;

import android.view.View;

class LeftTextClickListener implements View.OnClickListener {
	final HeaderLayout header;

	LeftTextClickListener(HeaderLayout headerLayout) {
		header = headerLayout;
	}

	@Override
	public void onClick(View v) {
		if (header.leftTextListener != null) {
			header.leftTextListener.onClick();
		}
	}

}
