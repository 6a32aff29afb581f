/*
 * Shows the result of claiming a coupon. The coupon arrives as a Parcelable under EXTRA_COUPON,
 * and EXTRA_TYPE picks one of three outcomes: 1 claimed, 2 already claimed, 3 expired. Views are
 * injected after setContentView, then applyCouponType switches the three sections' visibility and
 * fills the matching one. Tapping tv_check opens MyCouponActivity.
 */
package com.cyterex.youdian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.MyCouponActivity;
import com.cyterex.youdian.activity.boti.bean.Coupon;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import app.common.DateFormatter;
import util.PriceFormatter;
import inject.ViewInjector;

public class MyCouponReceiveActivity extends BaseActivity {
	public static final String EXTRA_COUPON = "COUPON";
	public static final String EXTRA_TYPE = "TYPE";
	/**
	 * Holds the activity itself, used as the Intent context in onReceiveClick.
	 */
	private Context context;
	
	//领取成功
	@ViewInject(R.id.llt_receive_success)private LinearLayout successLayout;
	@ViewInject(R.id.coupon_name) private TextView nameView;
	@ViewInject(R.id.coupon_descp)private TextView descpView;
	@ViewInject(R.id.coupon_price)private TextView priceView;
	@ViewInject(R.id.coupon_date)private TextView dateView;
	@ViewInject(R.id.tv_descrip)private TextView descView;
	
	//再次领取
	@ViewInject(R.id.iv_receive_repeat)private ImageView repeatIcon;
	
	//显示过期
	@ViewInject(R.id.rlt_receive_overdue)private RelativeLayout overdueLayout; 
	@ViewInject(R.id.coupon_name2) private TextView name2View;
	@ViewInject(R.id.coupon_descp2)private TextView descp2View;
	@ViewInject(R.id.coupon_price2)private TextView price2View;
	@ViewInject(R.id.tv_check) private TextView    checkView;
	/**
	 * 0 means EXTRA_TYPE was missing; 1 to 3 select a layout.
	 */
	private int couponType;
	
	private Coupon coupon;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycoupon_receive);
		// Must follow setContentView so the ViewInject fields can find their views.
		ViewInjector.inject(this);
		context = this;
		
		setBackTitle("领取优惠券");
		applyCouponType();
	}

	// 1、成功 2、已经领取过 3、过期
	private void applyCouponType(){
		
		coupon = (Coupon) getIntent().getParcelableExtra(EXTRA_COUPON);
		// Without a coupon the method returns before any view is changed, so the layout shows as
		// inflated.
		if(coupon == null) return;
		
		couponType = getIntent().getIntExtra(EXTRA_TYPE, 0);
		// getIntExtra returns 0 when the extra is absent, and that case is treated the same as a
		// missing coupon.
		if(couponType == 0) return;
		
		 switch (couponType) {
		case 1:
			descView.setText("恭喜你!你获得了一张代金券");
			successLayout.setVisibility(View.VISIBLE);
			repeatIcon.setVisibility(View.GONE);
			overdueLayout.setVisibility(View.GONE);
			showReceivedCoupon();
			break;
		case 2:
			descView.setText("您已经领取过代金券了!");
			successLayout.setVisibility(View.GONE);
			repeatIcon.setVisibility(View.VISIBLE);
			overdueLayout.setVisibility(View.GONE);
			
			// The already-claimed case fills no coupon fields and only shows the repeat icon.
			break;
		case 3:
			descView.setText("sorry,代金券已过期!");
			successLayout.setVisibility(View.GONE);
			repeatIcon.setVisibility(View.GONE);
			overdueLayout.setVisibility(View.VISIBLE);
			showOverdueCoupon();
			break;
		default:
			// Any other type leaves every section at its inflated visibility, with only descView
			// unchanged.
			break;
		}
		
	}
	private void showReceivedCoupon(){
		nameView.setText(coupon.getName());
		descpView.setText(coupon.getDescription());
		// Long.valueOf(...).longValue() turns the stored date into a primitive long for
		// formatDate.
		dateView.setText("领取日期 : "+DateFormatter.formatDate(Long.valueOf(coupon.getDate()).longValue()));
		// Price is stored in hundredths; for example, 500 becomes 5.0 before rounding and
		// formatting.
		String price = PriceFormatter.format(PriceFormatter.round(Double.valueOf(coupon.getPrice()).doubleValue()/100));
		priceView.setText(price + "");
	}
	private void showOverdueCoupon(){
		name2View.setText(coupon.getName());
		descp2View.setText(coupon.getDescription());
		// Uses the same price conversion as showReceivedCoupon, applied to the expired layout's
		// own views.
		String price = PriceFormatter.format(PriceFormatter.round(Double.valueOf(coupon.getPrice()).doubleValue()/100));
		price2View.setText(price +"");
	}
	
	@OnClick(R.id.tv_check)
	private void onReceiveClick(View view){
	   Intent intent = new Intent(context,MyCouponActivity.class);
	   startActivity(intent);
	
	}
}
