/*
 * Fills the verification code input with the code that SmsReceiver last stored in the activity's
 * smsCode, running on the thread this handler belongs to.
 */
package com.cyterex.youdian.activity;

import android.os.Handler;
import android.os.Message;

class CodeDisplayHandler extends Handler {

	final ForgetPasswordActivity activity;

	CodeDisplayHandler(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		activity.codeInput.setText(activity.smsCode);
	}

}
