/*
 * Nickname change form. The header's confirm button goes through ResetUserNameClickListener to
 * submitNewUserName. That method sends the session token and a new User that has only its name
 * set. The success or error listener receives this activity.
 */
package com.cyterex.youdian.activity.boti;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.BaseActivity;
import com.cyterex.youdian.bean.User;

import app.api.ApiClient;
import app.util.DialogUtil;
import dialog.LoadingDialog;

/**
 * 修改昵称
 */
public class ResetUserNameActivity extends BaseActivity {

	private EditText nameEdit;

	LoadingDialog progressDialog;

	/** 提交的新昵称 */
	String newName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetusername_layout);
		nameEdit = (EditText) findViewById(R.id.reset_username);
		setDoubleActionHeader("修改昵称", R.drawable.base_back_selector, R.drawable.btn_confirm_selector, "确定",
				new BackClickListener(), null);
		header.getRightImageButton().setOnClickListener(new ResetUserNameClickListener(this));
	}

	void submitNewUserName() {
		// Kept in a field rather than a local, so it outlives this call. A blank entry, after
		// trimming, stops with a toast and sends no request.
		newName = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(newName)) {
			showToast("请输入新昵称");
			return;
		}
		progressDialog = DialogUtil.showLoading(this, "正在提交...");
		// A fresh User, not the session's user, with only the name set.
		User user = new User();
		user.setName(newName);
		ApiClient.getInstance(this).updateUser(session.getUser().getToken(), user,
				new ResetUserNameSuccessListener(this), new ResetUserNameErrorListener(this));
	}

	void clearInputs() {
		nameEdit.setText("");
	}
}
