/*
 * On any message, copies the activity's identifyCode into the code field; the message content is
 * ignored, and the handler runs on the Looper of the thread that created it.
 */
package com.cyterex.youdian.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 填入短信中的验证码
 */
class SmsHandler extends Handler {

	final IdentifyNumActivity activity;

	SmsHandler(final IdentifyNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		activity.identifyEdit.setText(activity.identifyCode);
	}
}
