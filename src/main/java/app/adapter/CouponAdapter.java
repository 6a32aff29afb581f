/*
 * Shows a user's coupons in a list, keeping a reference to the caller's list rather than a copy.
 * setCoupons swaps in a new list and refreshes the view. getView fills each row with the name,
 * description, a received date and a price converted from cents to yuan.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.common.DateFormatter;
import util.PriceFormatter;
import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.boti.bean.Coupon;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private List<Coupon> coupons;
	private LayoutInflater inflater;
	
	public CouponAdapter(Context context, List<Coupon> coupons) {
		inflater = LayoutInflater.from(context);
		this.coupons = coupons;
	}
	
	public void setCoupons(List<Coupon> coupons) {
		this.coupons = coupons;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be built before any coupons have loaded.
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return getCoupon(position);
	}

	public Coupon getCoupon(int position) {
		return coupons.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addCoupons(List<Coupon> coupons) {
		if (coupons != null) {
			// Adds to the list object the adapter currently holds, which is the one passed in by
			// the caller; a null argument is ignored.
			this.coupons.addAll(coupons);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if(null == convertView) {
			convertView = inflater.inflate(R.layout.item_mycoupon, parent, false);
		}
		
		TextView name = ViewFinder.find(convertView, R.id.coupon_name);
		TextView descp = ViewFinder.find(convertView, R.id.coupon_descp);
		TextView date = ViewFinder.find(convertView, R.id.coupon_date);
		TextView price = ViewFinder.find(convertView, R.id.coupon_price);
		
		Coupon coupon = coupons.get(position);
		
		if(null != coupon) {
			name.setText(coupon.getName());
			descp.setText(coupon.getDescription());
			// The stored date value goes through Long.valueOf before DateFormatter turns it into
			// text, which is then shown after a fixed label.
			String receivedDate= DateFormatter.formatDate(Long.valueOf(coupon.getDate()));
			date.setText("领取日期 : "+receivedDate);
			// price is stored in cents
			double yuan= Double.valueOf(coupon.getPrice())/100;
			// For example, 1250 cents becomes 12.5, which PriceFormatter then rounds and formats
			// for display.
			String priceText=PriceFormatter.format(PriceFormatter.round(yuan));
			price.setText(priceText+"");
		}
		return convertView;
	}

}
