/*
 * Broadcast receiver that reads the PDUs of incoming SMS. For each message it extracts a
 * verification code from the body through the activity, then signals smsHandler so that
 * CodeDisplayHandler shows the code.
 */
package com.cyterex.youdian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

/**
 * 创建短信接收类，继承BroadcastReceiver，通过广播来接收短信
 *
 *
 */
class SmsReceiver extends BroadcastReceiver {

	final ForgetPasswordActivity activity;

	SmsReceiver(final ForgetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		Bundle bundle = intent.getExtras();
		Object[] pdus = (Object[]) bundle.get("pdus");
		for (Object pdu : pdus) {
			// 取到收件短信的信息
			SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
			String text = smsMessage.getMessageBody();
			// Each message with a sender overwrites smsCode, even when extraction yields nothing;
			// the handler is signalled only for a non-empty code.
			if (!TextUtils.isEmpty(smsMessage.getOriginatingAddress())) {
				activity.smsCode = activity.extractVerifyCode(text);
				if (!TextUtils.isEmpty(activity.smsCode)) {
					// 通过handler发送消息
					activity.smsHandler.sendEmptyMessage(1);
				}
			}

		}
	}
}
