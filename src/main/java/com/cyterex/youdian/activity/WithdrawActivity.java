/*
 * Withdrawal screen. loadBalance shows the session user's balance and withdrawable deposit amount
 * as formatted text. comfirmWithdraw validates the typed amount, and submitWithdraw sends it in
 * cents to ApiClient.withdraw. handleWithdrawError maps server descriptions to toasts. A
 * BalanceChangedEvent refetches the user, and an ExitEvent closes the screen.
 */
package com.cyterex.youdian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.util.DialogUtil;
import dialog.LoadingDialog;
import event.BalanceChangedEvent;
import event.ExitEvent;
import app.api.ApiClient;
import app.api.AppSession;
import util.PriceFormatter;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.NetWorkResponseError;
import com.cyterex.youdian.bean.User;

import de.greenrobot.event.EventBus;

public class WithdrawActivity extends BaseActivity {

	TextView transferableView;
	LoadingDialog progressDialog;
	Button withdrawButton;
	private User user;
	EditText amountInput;
	/**
	 * Parsed back with Double.parseDouble in exceedsBalance, so PriceFormatter output must be
	 * plain numeric text.
	 */
	String maxWithdrawable;
	TextView balanceView;
	String balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_withdraw);
		initViews();
		loadBalance();
		EventBus.getDefault().register(this);
	}

	private void initViews() {
		balanceView = (TextView) findViewById(R.id.amount);
		amountInput = (EditText) findViewById(R.id.et_balance);
		withdrawButton = (Button) findViewById(R.id.btn_comfirm_withdraw);
		transferableView = (TextView) findViewById(R.id.transferable_balance);
		addAmountFormatter(amountInput);
		setHeaderAction("提现", new WithdrawBackListener(this));
	}

	private void loadBalance() {
		user = AppSession.getInstance(this).getUser();
		// With no session user, the views keep their layout text and maxWithdrawable stays null.
		if (user != null) {
			balance = PriceFormatter.format(user.getBalance());
			balanceView.setText(balance);
			maxWithdrawable = PriceFormatter.format(user.getDepositAmount());
			transferableView.setText(maxWithdrawable);
		}
	}

	public void comfirmWithdraw(View v) {
		// Checks run in order: empty, zero, over the limit; only input that passes all three is
		// submitted.
		if (amountInput.getText().toString().equals("")) {
			showToast("请输入要转出的余额");
			return;
		}
		// The zero check compares exact text and matches only 0, 0. and 0.0.
		if (amountInput.getText().toString().equals("0")
				|| amountInput.getText().toString().equals("0.")
				|| amountInput.getText().toString().equals("0.0")) {
			showToast("提取金额不能为0");
			return;
		}
		if (exceedsBalance()) {
			showToast("提现金额超过可转出余额");
			return;
		}
		submitWithdraw();
	}

	public static void addAmountFormatter(final EditText editText) {
		editText.addTextChangedListener(new DecimalInputWatcher(editText));
	}

	/**
	 * Compares as doubles: input 12.5 against a limit of 10.00 returns true and blocks the
	 * withdrawal.
	 */
	private boolean exceedsBalance() {
		double amount = Double.parseDouble(amountInput.getText()
				.toString());
		return (amount > Double.parseDouble(maxWithdrawable));
	}

	private void submitWithdraw() {
		// Disabled so the amount cannot be submitted twice while the request runs.
		withdrawButton.setEnabled(false);
		progressDialog = DialogUtil.showLoading(this, "提现中...");
		// Amounts are sent in whole cents, so 12.34 becomes 1234. Rounding absorbs binary error:
		// 0.29 * 100 is 28.999999999999996, which rounds to 29.
		int amount = (int) Math.round(Double.valueOf(amountInput.getText().toString()) * 100);
		ApiClient.getInstance(WithdrawActivity.this).withdraw(
				AppSession.getInstance(WithdrawActivity.this).getUser().getToken(),
				String.valueOf(amount), new WithdrawSuccessListener(this),
				new WithdrawErrorListener(this));
	}

	void handleWithdrawError(VolleyError error) {
		NetWorkResponseError errorBean = null;
		// Requires a non-null networkResponse; the body bytes are decoded with the platform
		// default charset.
		String errorString = new String(error.networkResponse.data);
		Gson gson = new Gson();
		errorBean = gson.fromJson(errorString,
				new NetWorkResponseErrorToken(this)
						.getType());
		if (errorBean != null) {
			// Only these two descriptions produce a toast; any other description or a null parse
			// shows nothing.
			if ("withdrawAmount is invalid"
					.equals(errorBean.getDescription())) {
				showToast("您的可转出余额为0");
			} else if ("user deposit amount is insufficient".equals(
					errorBean.getDescription())) {
				showToast("提现金额超过可转出余额");
			}
		}

	}

	public void withdrawHistoryOnClick(View v) {
		openActivity(WithdrawHistoryActivity.class);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		// Runs on every resume, so a typed amount is cleared when returning from another screen
		// such as the history.
		amountInput.setText("");
		super.onResume();
	}

	public void onEventMainThread(ExitEvent event) {
		finish();
	}

	public void onEventMainThread(BalanceChangedEvent event) {
		refreshBalance();
	}

	public void refreshBalance() {
		// UserInfoResponseListener receives the refetched user; failures go to
		// WithdrawNetworkErrorListener.
		ApiClient.getInstance(getApplicationContext()).getUser(
				AppSession.getInstance(getApplicationContext()).getUser()
						.getToken(), new UserInfoResponseListener(this),
				new WithdrawNetworkErrorListener(this));
	}
}
