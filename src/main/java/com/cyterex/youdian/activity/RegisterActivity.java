/*
 * First step of sign-up: the user enters a phone number, confirms it in a dialog, and the app then
 * asks the server to send a verification code by SMS. The next button's listener calls
 * onNextClicked, and the dialog's positive button starts the request through ApiClient with
 * response and error listener objects.
 */
package com.cyterex.youdian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.cyterex.youdian.R;

import app.api.ApiClient;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import eu.inmite.android.lib.dialogs.ISimpleDialogListener;
import eu.inmite.android.lib.dialogs.SimpleDialogFragment;

/**
 * 注册第一步, 输入手机号获取验证码
 */
public class RegisterActivity extends BaseActivity implements ISimpleDialogListener {
	public static final String PHONE_EXTRA = "register_phone";
	EditText etPhone;
	private Button btnNext;

	String phone;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		setTheme(R.style.DefaultLightTheme);

		initViews();
	}

	private void initViews() {
		etPhone = (EditText) findViewById(R.id.et_input_phone);
		btnNext = (Button) findViewById(R.id.btn_next);
		btnNext.setOnClickListener(new RegisterSubmitClickListener(this));
	}

	// onBtnNextClicked
	final void onNextClicked() {
		// Checks the phone field, not the EditText, so the number must already be copied into
		// phone; null or empty shows a toast and no dialog.
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入手机号码");
		} else {
			showConfirmDialog();
		}
	}

	// question dialog - are you sure your phone number is the one that promt to
	// input
	private void showConfirmDialog() {
		SimpleDialogFragment.createBuilder(this, getSupportFragmentManager()).setTitle("确认手机号码")
				.setMessage("我们将发送验证码短信到这个号码: " + phone).setPositiveButtonText("好").setNegativeButtonText("取消")
				.setRequestCode(42).setTag("custom-tag").show();
	}

    // request the verification code when the user confirms the dialog
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// The loading dialog is shown before the request and kept in a field so it can be closed
		// later.
		loadingDialog = DialogUtil.showLoading(this, "");
		requestVerificationCode();
	}
	
	private void requestVerificationCode() {
		ApiClient.getInstance(getApplicationContext()).sendSignUpVerifyCode(phone,
				new RegisterCodeResponseListener(this), new RegisterCodeErrorListener(this));
	}

	/**
	 * Cancelling does nothing, so the user can edit the number and tap next again.
	 */
	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	@Override
	public void onNeutralButtonClicked(int requestCode) {
	}

}
