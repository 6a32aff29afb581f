/*
 * Shows rental orders as a timeline; each row gives the order date-time, the names of its goods
 * and its lease state. Leases in state RETURNED or SUBLET get gray time text, the alternate
 * background, the return icon and a visible iv_rentover. Any other state gets the theme color, the
 * rent icon and a hidden iv_rentover.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.DateFormatter;
import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.GoodsBean;
import com.cyterex.youdian.bean.OrderBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/** 租借历史列表的适配器 */

public class RentHistoryAdapter extends BaseAdapter{

	private Context context;
	private List<OrderBean> orders;
	private LayoutInflater inflater;

	public RentHistoryAdapter(Context context, List<OrderBean> orders) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.orders = orders;
	}

	public void setOrders(List<OrderBean> orders) {
		this.orders = orders;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int arg0) {
		return orders.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// The row is inflated without a parent and reused when recycled; every part of it is reset
		// below.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_rent_history, null);
		TextView tv_time = ViewFinder.find(convertView, R.id.tv_time);
		View view = ViewFinder.find(convertView, R.id.view_2);
		LinearLayout ll_products = ViewFinder.find(convertView, R.id.ll_products);
		ImageView iv_action = ViewFinder.find(convertView, R.id.iv_action);
		ImageView iv_rentover = ViewFinder.find(convertView, R.id.iv_rentover);

		// An empty formatted date falls back to the fixed 时间未知 label.
		tv_time.setText(StringUtils.defaultIfEmpty(DateFormatter.formatDateTime(orders.get(position).getDate()), "时间未知"));
		System.out.println(orders.get(position).getLease().getState()+""+position);
		// Each branch sets all four views because a recycled row may still carry the other state.
		if ("RETURNED".equals(orders.get(position).getLease().getState())
				||  "SUBLET".equals(orders.get(position).getLease().getState())) {
			tv_time.setTextColor(context.getResources().getColor(R.color.gray_8e8d93));
			ll_products.setBackgroundResource(R.drawable.timeline_content2);
			iv_action.setImageResource(R.drawable.timeline_return);
			iv_rentover.setVisibility(View.VISIBLE);
		} else {
			tv_time.setTextColor(context.getResources().getColor(R.color.theme));
			ll_products.setBackgroundResource(R.drawable.timeline_content);
			iv_action.setImageResource(R.drawable.timeline_rent);
			iv_rentover.setVisibility(View.INVISIBLE);
		}

		// The products container is cleared first, since a recycled row still holds the product
		// lines of its previous order.
		ll_products.removeAllViews();
		List<GoodsBean> goods = orders.get(position).getItems();
		// Each goods item adds one line showing only its name.
		for (int i = 0; i < goods.size(); i++) {
			LinearLayout llt_product = (LinearLayout) inflater.inflate(
					R.layout.item_rent_product, null);
			TextView tv_product = (TextView) llt_product.findViewById(R.id.tv_product);
			tv_product.setText(goods.get(i).getName());
			ll_products.addView(llt_product);
		}

		// view_2 is hidden only on the last row and shown on every other row.
		if (position == orders.size()-1) {
			view.setVisibility(View.INVISIBLE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
