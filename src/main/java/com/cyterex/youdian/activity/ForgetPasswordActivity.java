/*
 * Password-reset screen: the user enters a phone number, asks for an SMS code, then submits the
 * code and a new password. ViewInjector fills the annotated views and binds the @OnClick handlers.
 * An SMS broadcast receiver is registered in onCreate and extractVerifyCode takes a code out of
 * message text, while a Timer sends uiHandler one message per second for a countdown. The
 * receiver, timer and EventBus registration are released in onDestroy.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Telephony;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import app.api.ApiClient;
import event.ExitEvent;
import app.util.DialogUtil;
import dialog.LoadingDialog;

import inject.ViewInjector;

import com.cyterex.youdian.R;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import de.greenrobot.event.EventBus;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码
 */
@ContentView(R.layout.activity_reset_password)
public class ForgetPasswordActivity extends BaseActivity {

	/**
	 * Matches a run of exactly six letters or digits with no letter or digit on either side: "code
	 * 4A9k2Z." gives "4A9k2Z", while "1234567" gives no match.
	 */
	private String CODE_PATTERN = "(?<![a-zA-Z0-9])([a-zA-Z0-9]{6})(?![a-zA-Z0-9])";
	Context context;
	LoadingDialog loadingDialog;

	/** 手机号 */
	@ViewInject(R.id.edit_findpwd_phone)
	EditText phoneInput;
	/** 短信验证码 */
	@ViewInject(R.id.edit_verifycode)
	EditText codeInput;
	private BroadcastReceiver smsReceiver;
	private IntentFilter smsFilter;
	/**
	 * One timer per screen; onDestroy cancels it and sets it to null, and startCountdown then does
	 * nothing.
	 */
	private Timer timer = new Timer();
	private CountdownTask countdownTask;

	Handler smsHandler;
	String smsCode;

	/** 请求验证码*/
	@ViewInject(R.id.btn_getverifycode)
	Button sendCodeButton;
	/** 新密码 */
	@ViewInject(R.id.edit_newpassword)
	private EditText passwordInput;
	/** 提交 */
	@ViewInject(R.id.btn_commit)
	private Button submitButton;

	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new CountdownHandler(this);

	int countdownSeconds;

	/**
	 * Only checks that the phone field is not empty; requestVerifyCode trims the value before
	 * sending.
	 */
	@OnClick(R.id.btn_getverifycode)
	private void onSendCodeClick(View view) {
		if (TextUtils.isEmpty(phoneInput.getText().toString())) {
			showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
		} else {
			requestVerifyCode();
		}
	}

	/**
	 * Checks phone, then code, then password, and shows a toast only for the first empty one.
	 */
	@OnClick(R.id.btn_commit)
	private void onSubmitClick(View view) {
		if (TextUtils.isEmpty(phoneInput.getText().toString())) {
			showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
		} else if (TextUtils.isEmpty(codeInput.getText().toString())) {
			showToast("\u8bf7\u8f93\u5165\u624b\u673a\u9a8c\u8bc1\u7801");
		} else if (TextUtils.isEmpty(passwordInput.getText().toString())) {
			showToast("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
		} else {
			submitReset();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Has to run before initTitle, which writes into phoneInput.
		ViewInjector.inject(this);
		EventBus.getDefault().register(this);

		initTitle();
		initSmsReceiver();
	}

	private void initTitle() {
		setBackTitle("\u627e\u56de\u5bc6\u7801");
		// Fills in the phone number from the "PHONE" extra and puts the cursor at the end of it.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("PHONE"))) {
			phoneInput.setText(getIntent().getStringExtra("PHONE"));
			phoneInput.setSelection(getIntent().getStringExtra("PHONE").length());
		}
	}

	@SuppressLint("HandlerLeak")
	private void initSmsReceiver() {
		smsHandler = new CodeDisplayHandler(this);

		// 获取短信广播
		smsFilter = new IntentFilter();
		// Listens for incoming SMS with the highest priority, so this receiver gets the broadcast
		// ahead of lower-priority receivers.
		smsFilter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
		// 优先级最高
		smsFilter.setPriority(Integer.MAX_VALUE);

		smsReceiver = new SmsReceiver(this);
		// 注册广播
		context.registerReceiver(smsReceiver, smsFilter);
	}

	/**
	 * Returns the first match of CODE_PATTERN, or null when the text is empty or nothing matches.
	 */
	final String extractVerifyCode(String patternString) {
		String verifyCode = null;
		if (!TextUtils.isEmpty(patternString)) {
			Pattern p = Pattern.compile(CODE_PATTERN);
			Matcher m = p.matcher(patternString);
			if (m.find()) {
				verifyCode = m.group();
			}
		}
		return verifyCode;
	}

	/**
	 * Cancels any running task first so that only one ticks, then fires right away and every 1000
	 * ms after.
	 */
	final void startCountdown() {
		if (timer != null) {
			if (countdownTask != null) {
				countdownTask.cancel();
			}
			// A new task is needed each time because a TimerTask that was cancelled cannot be
			// scheduled again.
			countdownTask = new CountdownTask();
			timer.schedule(countdownTask, 0, 1000);
		}
	}

	/**
	 * Stops the ticks but keeps the timer, so startCountdown can start again.
	 */
	final void stopCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		// 显示对话框
		loadingDialog = DialogUtil.showLoading(context, "\u7a0d\u7b49...");
		// The phone number is trimmed, so spaces around it do not reach the server.
		ApiClient.getInstance(context).sendResetPasswordVerifyCode(phoneInput.getText().toString().trim(),
				new VerifyCodeSuccessListener(this), new VerifyCodeErrorListener(this));
	}

	/**
	 * 提交重置
	 */
	private void submitReset() {
		// 显示对话框
		loadingDialog = DialogUtil.showLoading(context, "\u6b63\u5728\u63d0\u4ea4...");
		ApiClient.getInstance(context).resetPassword(phoneInput.getText().toString().trim(),
				codeInput.getText().toString().trim(), passwordInput.getText().toString().trim(),
				new ResetPasswordSuccessListener(this), new ResetPasswordErrorListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the receiver registration from initSmsReceiver, and cancelling the timer stops
		// any countdown that is still running.
		context.unregisterReceiver(smsReceiver);
		timer.cancel();
		timer = null;
		// 注销事件接受
		EventBus.getDefault().unregister(this);
	}

	public void onEventMainThread(ExitEvent logoutEvent) {
		finish();
	}

	private class CountdownTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer's background thread and hands each tick to uiHandler as an empty
			// message.
			Message message = new Message();
			uiHandler.sendMessage(message);
		}

	}

}
