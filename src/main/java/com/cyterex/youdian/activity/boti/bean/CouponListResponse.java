/*
 * Gson maps coupons and pageable from the reply; either one is null when its key is missing.
 */
package com.cyterex.youdian.activity.boti.bean;

import java.util.List;

// GET coupon.json: the user's coupons
public class CouponListResponse {
	private List<Coupon> coupons;
	private PageableResponse pageable;

	public List<Coupon> getCoupons() {
		return coupons;
	}

	public PageableResponse getPageable() {
		return pageable;
	}
}
