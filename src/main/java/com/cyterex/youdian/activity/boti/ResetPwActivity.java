/*
 * Password change form. The header's right button validates the three fields. If they pass, it
 * shows a loading dialog and sends the old and new passwords with the session token. The outcome
 * goes to ResetPwSuccessListener or ResetPwErrorListener, and both of them receive this activity.
 */
package com.cyterex.youdian.activity.boti;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.BaseActivity;

import app.api.ApiClient;
import app.util.DialogUtil;
import dialog.LoadingDialog;

/**
 * 修改密码
 */
public class ResetPwActivity extends BaseActivity {

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpassword_layout);
		oldPasswordEdit = (EditText) findViewById(R.id.old_pw);
		newPasswordEdit = (EditText) findViewById(R.id.first_newpw);
		confirmPasswordEdit = (EditText) findViewById(R.id.second_newpw);
		setDoubleActionHeader("修改密码", R.drawable.base_back_selector, R.drawable.btn_confirm_selector, "确定",
				new BackClickListener(), null);
		// The right action is passed as null above and wired here instead, so that it calls
		// submitNewPassword.
		header.getRightImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitNewPassword();
			}
		});
	}

	void submitNewPassword() {
		// Inputs are trimmed, so a field holding only spaces counts as empty, and surrounding
		// spaces are never sent.
		String oldPassword = oldPasswordEdit.getText().toString().trim();
		String newPassword = newPasswordEdit.getText().toString().trim();
		// Checks run in order and stop at the first failure with a single toast; the confirmation
		// is compared only once both fields are non-empty.
		if (TextUtils.isEmpty(oldPassword)) {
			showToast("请输入原密码");
		} else if (TextUtils.isEmpty(newPassword)) {
			showToast("请输入新密码");
		} else if (!newPassword.equals(confirmPasswordEdit.getText().toString().trim())) {
			showToast("两次输入的新密码不一致");
		} else {
			progressDialog = DialogUtil.showLoading(this, "正在提交...");
			ApiClient.getInstance(this).changePassword(session.getUser().getToken(), oldPassword, newPassword,
					new ResetPwSuccessListener(this), new ResetPwErrorListener(this));
		}
	}
}
