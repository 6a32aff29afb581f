/*
 * Signs a user in with phone and password. A click validates the fields, shows a loading dialog
 * and calls the login API with listener objects that reach back into the package-private methods
 * here. onLoginSuccess hands the token to verifyAccount, which fetches the user to check
 * activation, while automatic login goes through onAutoLoginSuccess and fetchUserInfo instead.
 * showToast moves any message onto the UI thread.
 */
package com.cyterex.youdian.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.User;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import app.api.ApiClient;
import app.util.DialogUtil;
import dialog.LoadingDialog;
import inject.ViewInjector;
import util.PhoneValidator;

/**
 * 登录界面
 */
@ContentView(R.layout.activity_login)
public class LoginActivity extends Activity {
	/**
	 * 号码key
	 */
	public static final String PHONE_KEY = "PHONE";

	/**
	 * 子视图
	 */
	@ViewInject(R.id.ll_frame)
	private LinearLayout frameLayout;

	/**
	 * 手机号
	 */
	@ViewInject(R.id.et_phone)
	private EditText phoneEdit;
	/**
	 * 密码
	 */
	@ViewInject(R.id.et_password)
	private EditText passwordEdit;

	/**
	 * 弹出消息
	 */
	Toast toast;
	/**
	 * 上下文
	 */
	private Context context;

	LoadingDialog loadingDialog;

	/**
	 * 正忙
	 */
	boolean isBusy = false;

	/**
	 * 自动登录
	 */
	boolean autoLogin = false;

	/**
	 * 注册
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_register)
	public void register(View view) {
		startActivity(new Intent(this, RegisterActivity.class));

	}

	/**
	 * 忘记密码
	 * 
	 * @param view
	 */
	@OnClick(R.id.tv_forget_pwd)
	private void openForgetPassword(View view) {
		Intent intent = new Intent(context, ForgetPasswordActivity.class);
		// The trimmed phone, possibly empty, is handed to the reset screen under PHONE_KEY.
		intent.putExtra(PHONE_KEY, phoneEdit.getText().toString().trim());
		startActivity(intent);
		overridePendingTransition(R.anim.base_slide_right_in,
				R.anim.base_slide_remain);
	}

	/**
	 * 登录<br>
	 * 手机号有效性验证,密码非空验证
	 * 
	 * @param view
	 */
	@OnClick(R.id.btn_login)
	public void login(View view) {
		final String phone = phoneEdit.getText().toString().trim();
		final String password = passwordEdit.getText().toString().trim();
		// Checks stop at the first failure in a fixed order: network, empty phone, empty password,
		// then phone format, each with its own toast.
		if (!ApiClient.getInstance(LoginActivity.this).isNetworkAvailable()) {

			showToast("当前网络不可用，请检查您的网络设置");
			return;
		}
		// 手机号和密码非空
		if (TextUtils.isEmpty(phone)) {
			showToast("请输入您的手机号码");
			return;
		}
		if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		if (!PhoneValidator.isValid(phone)) {
			showToast("手机号码格式错误");
			return;
		}
		loadingDialog = DialogUtil.showLoading(LoginActivity.this, "登录中...");
		
		// 请求登录
		requestLogin(phone,password);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With @ContentView on the class, the injector sets the layout and binds the @ViewInject
		// fields, so no setContentView call is made here.
		ViewInjector.inject(this);
		context = this;
	}

	/**
	 * 请求访问认证,并保存token信息<br>
	 * 保存用户信息
	 */
	final void requestLogin(final String phone, final String password) {
		
		// Phone and password are also given to LoginResponseListener; onLoginSuccess takes them
		// back along with the token.
		ApiClient.getInstance(this).login(phone, password,
				new LoginResponseListener(this, phone, password),
				new LoginErrorListener(this));
	}

	/**
	 * 登录成功,验证账号
	 */
	final void onLoginSuccess(String accessToken, String phone, String password) {
		verifyAccount(accessToken, phone, password);
	}

	/**
	 * 自动登录成功,获取用户信息
	 */
	final void onAutoLoginSuccess(String accessToken) {
		fetchUserInfo(accessToken);
	}

	/**
	 * 验证是否已激活
	 * 
	 * @param AccessToken
	 */
	final void verifyAccount(final String AccessToken, final String phone,
			final String password) {
		ApiClient.getInstance(this).getUser(AccessToken,
				new VerifyAccountListener(this, phone, password),
				new VerifyAccountErrorListener(this));
	}

	/**
	 * 获取用户信息
	 * 
	 * @param AccessToken
	 */
	private User fetchUserInfo(final String AccessToken) {
		ApiClient.getInstance(this).getUser(AccessToken,
				new UserInfoListener(this, AccessToken),
				new LoginNetworkErrorListener(this));
		// Always returns null; the user arrives later in UserInfoListener, and failures go to
		// LoginNetworkErrorListener.
		return null;
	}

	/**
	 * 显示Toast
	 */
	final void showToast(final String text) {
		// Blank text is dropped; otherwise the toast is posted with runOnUiThread, so listener
		// callbacks on any thread can call this.
		if (!TextUtils.isEmpty(text)) {
			runOnUiThread(new LoginToastRunnable(this, text));
		}
	}

}
