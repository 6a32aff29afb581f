/*
 * Closes the feedback screen from the header's left button, hiding the keyboard tied to the
 * description input first.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.HeaderLayout;

import app.util2.KeyboardUtils;

class FeedbackBackListener implements HeaderLayout.OnLeftImageButtonClickListener {

	final FeedbackActivity activity;

	FeedbackBackListener(final FeedbackActivity activity) {
		this.activity = activity;
	}

	/**
	 * 返回键事件 收起键盘并关闭当前的Activity
	 */
	@Override
	public void onClick() {
		KeyboardUtils.hideKeyboard(activity.context, activity.descriptionInput);
		activity.finish();
		// Passing 0 as the enter animation means only the slide-right exit animation plays.
		activity.overridePendingTransition(0, R.anim.base_slide_right_out);
	}

}
