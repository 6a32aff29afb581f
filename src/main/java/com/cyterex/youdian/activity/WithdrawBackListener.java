/*
 * Header back-button handler for the withdraw screen. It hides the keyboard tied to the amount
 * input, finishes the activity and plays only the slide-right exit animation.
 */
package com.cyterex.youdian.activity;

import com.cyterex.youdian.R;
import com.cyterex.youdian.view.HeaderLayout;

import app.util2.KeyboardUtils;

class WithdrawBackListener implements HeaderLayout.OnLeftImageButtonClickListener {

	final WithdrawActivity activity;

	WithdrawBackListener(final WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		KeyboardUtils.hideKeyboard(activity, activity.amountInput);
		activity.finish();
		activity.overridePendingTransition(0, R.anim.base_slide_right_out);
	}

}
