/*
 * Parses the user returned by the profile request and shows the balance and the deposit amount on
 * the withdraw screen. The formatted strings are also kept on the activity.
 */
package com.cyterex.youdian.activity;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.cyterex.youdian.bean.User;

import org.json.JSONObject;

import util.PriceFormatter;

class UserInfoResponseListener implements Response.Listener<JSONObject> {

	final WithdrawActivity activity;

	UserInfoResponseListener(final WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(JSONObject response) {

		Gson gson = new Gson();
		User user = gson.fromJson(response.toString(),
				new UserTypeToken(this).getType());
		if (user != null) {
			activity.balance = PriceFormatter.format(user.getBalance());
			activity.balanceView.setText(activity.balance);
			// maxWithdrawable is taken from the deposit amount, not from the balance.
			activity.maxWithdrawable = PriceFormatter.format(user
					.getDepositAmount());
			activity.transferableView.setText(activity.maxWithdrawable);
		}
	}

}
