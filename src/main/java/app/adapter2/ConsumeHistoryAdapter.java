/*
 * Lists purchase orders, each row showing the order date and one nested line per goods item in
 * that order. A tap on an order's detail area opens that order through OrderClickListener, which
 * reads the package-visible context and orders fields.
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
import util.PriceFormatter;
import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.GoodsBean;
import com.cyterex.youdian.bean.OrderBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ConsumeHistoryAdapter extends BaseAdapter{

	Context context;
	private LayoutInflater inflater;
	List<OrderBean> orders;

	public ConsumeHistoryAdapter(Context context, List<OrderBean> orders) {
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
		// The row is inflated without a parent, and a recycled row is reused as is.
		if (convertView == null)
			convertView = inflater.inflate(
							R.layout.item_consume_history, null);
		LinearLayout llt_detail = ViewFinder.find(convertView, R.id.llt_detail);
		// A new listener on each bind keeps the tapped position matching the order the row
		// currently shows.
		llt_detail.setOnClickListener(new OrderClickListener(this, position));
		TextView tv_Time = ViewFinder.find(convertView, R.id.tv_Time);
		LinearLayout llt_goods = ViewFinder.find(convertView, R.id.llt_goods);
		// An empty formatted date falls back to the fixed 时间未知 label.
		tv_Time.setText(StringUtils.defaultIfEmpty(DateFormatter.formatDate(orders.get(position).getDate()), "时间未知"));
		// Needed because a recycled row still holds the goods lines of the order it showed before.
		llt_goods.removeAllViews();
		List<GoodsBean> goods = orders.get(position).getItems();
		for (int i = 0; i < goods.size(); i++) {
			LinearLayout llt_consume = (LinearLayout) inflater.inflate(R.layout.item_llt_goods, null);
			ImageView imageView = (ImageView) llt_consume.findViewById(R.id.iv_type);
			TextView tv_name = (TextView) llt_consume.findViewById(R.id.tv_name);
			TextView tv_price = (TextView) llt_consume.findViewById(R.id.tv_price);
			View cutline = llt_consume.findViewById(R.id.cutline);
			// Items whose leaseOnly flag is null get no name, icon or price set, so they keep the
			// layout's defaults.
			if (goods.get(i).getLeaseOnly() != null) {
				if (goods.get(i).getLeaseOnly()) {
					tv_name.setText(goods.get(i).getName());
					// Rented items show their cash pledge. The stored amount is divided by 100.0,
					// so 2500 becomes 25.0 before PriceFormatter rounds and formats it, and the 元
					// unit is appended.
					String cashPledge = PriceFormatter.format(PriceFormatter.round(goods.get(i).getCashPledge()/100.0));
					imageView.setImageResource(R.drawable.icon_rent);
					tv_price.setText(StringUtils.defaultIfEmpty("押金：" + cashPledge + "元", ""));
				} else {
					tv_name.setText(goods.get(i).getName());
					// Bought items show their price, scaled by 100.0 in the same way.
					String price = PriceFormatter.format(PriceFormatter.round(goods.get(i).getPrice() / 100.0));
					imageView.setImageResource(R.drawable.icon_buy);
					tv_price.setText(StringUtils.defaultIfEmpty(price + "元", ""));
				}
			}
			// Only the last goods line hides its divider.
			if (i == goods.size() - 1) {
				cutline.setVisibility(View.GONE);
			}
			llt_goods.addView(llt_consume);
		}
		return convertView;
	}
}
