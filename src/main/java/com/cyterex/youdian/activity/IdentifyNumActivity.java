/*
 * Confirms a phone-number sign-up: it shows the number passed in the intent, waits for the SMS
 * verification code while a one-second Timer posts ticks to a handler, and submits phone, password
 * and code to the sign-up API. An SMS broadcast receiver parses each incoming message with a
 * four-character pattern, stores the hit in identifyCode and posts message 1 to smsHandler. The
 * resend link opens a confirm dialog, whose positive callback asks the API for a new code;
 * onIdentifySuccess then restarts the countdown. loginWithIdentifyCode logs in with a uid and the
 * same password. onDestroy unregisters the receiver and cancels the timer.
 */
package com.cyterex.youdian.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.api.ApiClient;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import inject.ViewInjector;

/**
 * 发送短信给指定手机供用户确认注册<br>
 * 输入收到的验证码
 */
public class IdentifyNumActivity extends BaseActivity implements ISimpleDialogListener {

	@ViewInject(R.id.ll_password)
	private LinearLayout passwordLayout;

	@ViewInject(R.id.tv_phone)
	private TextView phoneTextView;

	@ViewInject(R.id.tv_unreceive_identify)
	TextView unreceiveTextView;

	@ViewInject(R.id.et_intput_identify)
	EditText identifyEdit;

	@ViewInject(R.id.et_input_pwd)
	EditText passwordEdit;

	@ViewInject(R.id.btn_submit)
	private Button submitButton;

	LoadingDialog loadingDialog;
	private String phoneNumber;
	
	/**
	 * 倒计时时间
	 */
	int countdownSeconds = 60;

	/**
	 * 计时器任务
	 */
	private CountdownTask countdownTask;

	/**
	 * 读取短信验证码和失败错误码
	 */
	Handler smsHandler;

	/**
	 * 用于倒计时
	 */
	private Timer timer = new Timer();

	/**
	 * 计时器处理者,更新数据
	 */
	private Handler timerHandler = new TimerHandler(this);

	/**
	 * 短信广播
	 */
	private BroadcastReceiver smsReceiver;

	/**
	 * 广播过滤器
	 */
	private IntentFilter smsFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_identify_num);
		setTheme(R.style.DefaultLightTheme);

		// Injection must run before showPhone and the click handlers, because the @ViewInject
		// fields stay null until then.
		ViewInjector.inject(this);

		readPhoneFromIntent();
		showPhone();
		registerSmsReceiver();
		startCountdown();
	}

	private class CountdownTask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer's background thread, so it only posts message 0 and leaves any
			// view update to timerHandler.
			timerHandler.sendEmptyMessage(0);
		}

	}

	/**
	 * 读取输入数据
	 */
	private void readPhoneFromIntent() {
		phoneNumber = getIntent().getStringExtra("register_phone");
	}

	private void showPhone() {
		phoneTextView.setText(phoneNumber);
		playEntranceAnimation();
	}

	/**
	 * 上方空间向下移动
	 */
	private void playEntranceAnimation() {
		AnimationSet animationSet = new AnimationSet(true);
		// Slides the layout from half its own height above its place down to rest, e.g. a 200 px
		// tall layout starts 100 px higher and settles over 1000 ms.
		TranslateAnimation translateAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -0.5f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		translateAnimation.setDuration(1000);
		animationSet.addAnimation(translateAnimation);
		passwordLayout.startAnimation(animationSet);
		passwordLayout.setVisibility(View.VISIBLE);
	}

	public void startCountdown() {
		// onDestroy nulls the timer after cancelling it; scheduling on a cancelled Timer throws
		// IllegalStateException, so a resend that succeeds later must stop here.
		if (timer == null) {
			return;
		}
		// Cancelling the previous task keeps a single task ticking, so a restart does not double
		// the tick rate.
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		// Zero delay and a 1000 ms period make the first tick post at once, then one message 0 per
		// second.
		countdownTask = new CountdownTask();

		// 开始计时
		timer.schedule(countdownTask, 0, 1000);
	}

	public void cancelCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
		}
		// Only the task and the counter are reset; the shared Timer stays alive, so startCountdown
		// can schedule again.
		countdownSeconds = 60;

	}

	/**
	 * 注册短信广播<br>
	 * 读取短信验证码和失败错误码
	 */
	private void registerSmsReceiver() {
		smsReceiver = new SmsReceiver(this);

		smsFilter = new IntentFilter();
		smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority puts this receiver ahead of other ordered receivers of the SMS
		// broadcast.
		smsFilter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, smsFilter);
		smsHandler = new SmsHandler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in onCreate; setting timer to null afterwards is what
		// startCountdown checks.
		unregisterReceiver(smsReceiver);
		timer.cancel();
		timer = null;
	}

	/**
	 * 短信广播接收者,提取验证码
	 */
	static class SmsReceiver extends BroadcastReceiver {

		final IdentifyNumActivity activity;

		SmsReceiver(IdentifyNumActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// Each entry of the standard pdus extra is one SMS segment; each is parsed on its own,
			// and every non-empty code overwrites identifyCode and posts message 1.
			Object[] pdus = (Object[]) bundle.get("pdus");
			for (Object pdu : pdus) {
				SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
				activity.identifyCode = activity.extractIdentifyCode(smsMessage.getMessageBody());
				if (!TextUtils.isEmpty(activity.identifyCode)) {
					activity.smsHandler.sendEmptyMessage(1);
				}
			}
		}
	}

	/**
	 * Matches exactly four letters or digits not touching another letter or digit: in '验证码7A3F，请'
	 * it yields 7A3F, while a run like 123456 yields nothing.
	 */
	private String codePattern = "(?<![a-zA-Z0-9])([a-zA-Z0-9]{4})(?![a-zA-Z0-9])";

	String identifyCode;

	/**
	 * 提取短信内容
	 */
	final String extractIdentifyCode(String smsContent) {
		// Returns null for an empty body or no match; only the first match counts.
		if (TextUtils.isEmpty(smsContent)) {
			return null;
		}
		Pattern pattern = Pattern.compile(codePattern);
		Matcher matcher = pattern.matcher(smsContent);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}

	/**
	 * 点击重新发送验证码
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_unreceive_identify)
	public void unReceiveIdentifyOnClick(View view) {
		showConfirmDialog();
	}

	@OnClick(R.id.btn_submit)
	public void submitOnClick(View view) {
		// Sends the phone from the intent with the password and code exactly as typed, untrimmed.
		registerAccount(phoneNumber, passwordEdit.getText().toString(),
				identifyEdit.getText().toString());
	}

	/**
	 * 展示确认对话框
	 */
	private void showConfirmDialog() {
		// The positive button maps to onPositiveButtonClicked, which requests a new code; cancel
		// does nothing.
		SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
				.setTitle("确认手机号码")

				.setMessage(("我们将发送验证码短信到这个号码: " + phoneNumber))

				.setPositiveButtonText("好")

				.setNegativeButtonText("取消").setRequestCode(42).setTag("custom-tag")

				.show();

	}

	/**
	 * 确认重新发送的回调方法
	 */
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// 重新发送
		requestIdentifyCode();
	}

	/**
	 * 取消重新发送的回调方法
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {

	}

	/**
	 * No neutral button is set on the confirm dialog, so this and the negative callback are left
	 * empty.
	 */
	@Override
	public void onNeutralButtonClicked(int requestCode) {

	}

	/**
	 * 重新发送验证码
	 */
	private void requestIdentifyCode() {
		// 原手机号重新发送
		unreceiveTextView.setEnabled(false);
		// The link is disabled first so the same request cannot be started from it again while
		// this one is pending.
		ApiClient.getInstance(getApplicationContext())
				.sendSignUpVerifyCode(phoneNumber, new IdentifySuccessListener(this),
						new SendCodeErrorListener(this));
	}

	/**
	 * 验证码已重新发送,重新倒计时
	 */
	final void onIdentifySuccess() {
		// Restarts the one-second ticks through startCountdown, which cancels any task still
		// running.
		startCountdown();
	}

	/**
	 * 注册
	 */
	private void registerAccount(final String phone,final String password,
			final String identifyCode) {

		loadingDialog = DialogUtil
				.showLoading(this, "注册中...");
		// Phone and password are also passed to RegisterSuccessListener alongside the sign-up
		// reply.
		ApiClient.getInstance(getApplicationContext()).signUp(phone, password,
				identifyCode, new RegisterSuccessListener(this, phone,password),
				new RegisterErrorListener(this));
	}

	/**
	 * 用已注册的手机号和密码进行登录
	 */
	final void loginWithIdentifyCode(String phone, String accessToken,
			String uid, final String password) {
		loadingDialog = DialogUtil.showLoading(this, "登录中...");
		// Logs in with the uid, not the phone; phone and accessToken are carried to
		// LoginSuccessListener.
		ApiClient.getInstance(this).login(uid, password,
				new LoginSuccessListener(this, phone, uid, accessToken),
				new IdentifyErrorListener(this));
	}

}
