/*
 * Each message is one countdown tick. It shows the remaining seconds, disables the resend text and
 * then decrements; at zero it restores the label, re-enables it and calls cancelCountdown.
 * Starting from 3, four messages show 3s, 2s, 1s, and then the label.
 */
package com.cyterex.youdian.activity;

import android.os.Handler;
import android.os.Message;

import com.cyterex.youdian.R;

/**
 * 重新获取验证码的倒计时
 */
class TimerHandler extends Handler {

	final IdentifyNumActivity activity;

	TimerHandler(final IdentifyNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		if (activity.countdownSeconds == 0) {
			activity.unreceiveTextView.setText(R.string.unreceive_identity_num);
			activity.unreceiveTextView.setEnabled(true);
			activity.cancelCountdown();
		} else {
			activity.unreceiveTextView.setText(activity.countdownSeconds + "s");
			activity.unreceiveTextView.setEnabled(false);
			activity.countdownSeconds--;
		}
	}
}
