/*
 * Draws a lease history as a timeline with one row per lease, each showing the lease date. A lease
 * in state LEASING gets the rent icon, the theme color and no return date. Any other state gets
 * the return icon, a muted color and the formatted return date.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DateFormatter;
import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.LeaseBean;

import java.util.List;

/** 租借历史列表的适配器 */

public class LeaseTimelineAdapter extends BaseAdapter{

	private Context context;
	private List<LeaseBean> leases;

	public LeaseTimelineAdapter(Context context, List<LeaseBean> leases) {
		this.context = context;
		this.leases = leases;
	}

	public void setLeases(List<LeaseBean> leases) {
		this.leases = leases;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return leases == null ? 0 : leases.size();
	}

	@Override
	public Object getItem(int arg0) {
		return leases.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null)
			convertView = LinearLayout.inflate(context, R.layout.item_mybattery, null);
		ImageView iv_type = ViewFinder.find(convertView, R.id.iv_type);
		TextView tv_lease_time = ViewFinder.find(convertView, R.id.tv_lease_time);
		TextView tv_return_time = ViewFinder.find(convertView, R.id.tv_return_time);
		View view1 = ViewFinder.find(convertView, R.id.view1);
		View view2 = ViewFinder.find(convertView, R.id.view2);

		tv_lease_time.setText(DateFormatter.formatDate(leases.get(position).getDate()));
		// Comparing from the constant side sends a null state to the returned branch instead of
		// throwing.
		if ("LEASING".equals(leases.get(position).getState())) {
			iv_type.setImageResource(R.drawable.timeline_rent);
			tv_return_time.setText("");
			// Both views are colored in each branch because a recycled row may still hold the
			// other state's color.
			view2.setBackgroundColor(context.getResources().getColor(R.color.theme));
			view1.setBackgroundColor(context.getResources().getColor(R.color.theme));
		} else {
			iv_type.setImageResource(R.drawable.timeline_return);
			tv_return_time.setText(DateFormatter.formatDate(leases.get(position).getReturnDate()));
			view2.setBackgroundColor(context.getResources().getColor(R.color.text_shallow));
			view1.setBackgroundColor(context.getResources().getColor(R.color.text_shallow));
		}
		// view2 is hidden only on the final row and shown on all others, which also resets
		// whatever a recycled row carried.
		if (position == leases.size()-1) {
			view2.setVisibility(View.INVISIBLE);
		} else {
			view2.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
