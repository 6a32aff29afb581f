/*
 * Opens the order detail screen for the order at the stored position, passing that order as a
 * Parcelable extra under ORDER_BEAN, then applies a slide-in transition. Because the context is
 * cast to Activity, the adapter must be built with an Activity context.
 */
package app.adapter2;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.cyterex.youdian.R;
import com.cyterex.youdian.activity.OrderDetailActivity;

class OrderClickListener implements View.OnClickListener {
	final ConsumeHistoryAdapter adapter;
	private final int position;

	OrderClickListener(ConsumeHistoryAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
		intent.putExtra("ORDER_BEAN",(Parcelable) adapter.orders.get(position));
		adapter.context.startActivity(intent);
		((Activity)adapter.context).overridePendingTransition(
				R.anim.base_slide_right_in, R.anim.base_slide_remain);
	}
}
