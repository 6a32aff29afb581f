/*
 * Shows the user's coupons in a list. onCreate attaches an empty CouponAdapter, and a single
 * getCoupons request made with the session token fills it. Gson maps the reply onto
 * CouponListResponse and the coupons are appended to the adapter. The tips text appears when no
 * coupons arrive or the request fails, and a 401 ends the session through AuthUtils.
 */
package com.cyterex.youdian.activity.boti;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.BaseActivity;
import com.cyterex.youdian.activity.boti.bean.Coupon;
import com.cyterex.youdian.activity.boti.bean.CouponListResponse;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CouponAdapter;
import app.api.ApiClient;
import app.util2.AuthUtils;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity {

	private TextView tipsView;
	private CouponAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon_layout);
		setBackTitle(getString(R.string.my_coupon));

		tipsView = (TextView) findViewById(R.id.tv_tips_coupon);
		adapter = new CouponAdapter(this, new ArrayList<Coupon>());
		((ListView) findViewById(R.id.lv_mycoupon)).setAdapter(adapter);

		// Needs a logged-in user, because getUser() is dereferenced for the token.
		ApiClient.getInstance(this).getCoupons(session.getUser().getToken(), 0, 100,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						List<Coupon> coupons = new Gson().fromJson(response.toString(), CouponListResponse.class).getCoupons();
						adapter.addCoupons(coupons);
						adapter.notifyDataSetChanged();
						// Checked after appending, so the tip shows only when the adapter ends up
						// empty.
						if (adapter.getCount() == 0) {
							showTips("暂无优惠券");
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Offline is tested first; the 401 check needs a response, and a failure
						// without a response gets the generic tip.
						if (!ApiClient.getInstance(MyCouponActivity.this).isNetworkAvailable()) {
							showTips("没有可用的网络");
						} else if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
							AuthUtils.handleUnauthorized(MyCouponActivity.this);
						} else {
							showTips("获取优惠券失败");
						}
					}
				});
	}

	private void showTips(String tips) {
		tipsView.setText(tips);
		tipsView.setVisibility(View.VISIBLE);
	}
}
