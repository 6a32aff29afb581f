/*
 * Drives the countdown on the send-code button. Each message shows the remaining seconds on a
 * disabled button. At zero, it restores the button's label and background and stops the countdown.
 * The counter lives on the activity and is decremented after every message.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.cyterex.youdian.R;

/**
 * 设置获取验证码button点击事件中的计时器
 *
 *
 */
class CountdownHandler extends Handler {

	final ForgetPasswordActivity activity;

	CountdownHandler(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		if (activity.countdownSeconds == 0) {
			activity.sendCodeButton.setText("获取验证码");
			activity.sendCodeButton.setEnabled(true);
			activity.sendCodeButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.btn_confirm_selector));

			activity.stopCountdown();

		} else {
			activity.sendCodeButton.setText(activity.countdownSeconds + "s");
			activity.sendCodeButton.setEnabled(false);
			activity.sendCodeButton.setBackground(activity.getResources()
					.getDrawable(R.drawable.bg_selector_unenable));
		}
		// This runs after both branches, so the zero case also leaves countdownSeconds at -1.
		activity.countdownSeconds--;
	}

}
