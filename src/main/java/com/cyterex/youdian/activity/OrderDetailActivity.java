/*
 * Shows one order passed in the intent under "ORDER_BEAN": an inflated row per item added to
 * productList, a computed total, and the order's number, time and state. onCreate injects views
 * first, then fills them only when the extra is present, so a missing order leaves the layout as
 * inflated.
 */
package com.cyterex.youdian.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.OrderBean;
import com.lidroid.xutils.view.annotation.ViewInject;
import app.common.DateFormatter;
import util.PriceFormatter;
import inject.ViewInjector;
import org.apache.commons.lang3.StringUtils;

/**
 * 订单详情
 *
 */
public class OrderDetailActivity extends BaseActivity {
	private OrderBean order;
	@ViewInject(R.id.order_number)private TextView numberView;
	@ViewInject(R.id.order_time)private TextView timeView;
	@ViewInject(R.id.order_status)private TextView statusView;
	@ViewInject(R.id.order_accout)private TextView amountView;
	@ViewInject(R.id.ll_product_list) private LinearLayout productList;
	@ViewInject(R.id.llt_state)private LinearLayout statusLayout;
	@ViewInject(R.id.cutline)private  View cutLine;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderinfo);
		ViewInjector.inject(this);
		order = getIntent().getParcelableExtra("ORDER_BEAN");
		if(order != null){
			addProducts();
			showOrderInfo();
		}
	}
	@SuppressLint("InflateParams")
	private void addProducts(){
		// Set here rather than in onCreate, so the title appears only when an order was found.
		setBackTitle("订单详情");
		// Each row adds the value parsed back from its displayed string, so the total is the sum
		// of the rounded amounts the user sees.
		double total = 0;
		for (int i = 0; i < order.getItems().size(); i++) {
			LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.item_product_more, null);
			TextView nameView = (TextView) item.findViewById(R.id.tv_name);
			TextView consumeView = (TextView) item.findViewById(R.id.consume_tv);
			TextView amountView = (TextView) item.findViewById(R.id.tv_amount);
			View cutLine = item.findViewById(R.id.cut_line);
			
			// The first row hides its divider, so lines appear only between rows.
			if(i == 0) cutLine.setVisibility(View.GONE);
			
			nameView.setText(order.getItems().get(i).getName());
			// An item with a null leaseOnly flag shows only its name and adds nothing to the
			// total.
			if(order.getItems().get(i).getLeaseOnly() != null){
				// When true the row shows the cash pledge, otherwise the price; for example, a
				// pledge of 9900 hundredths shows as 99 in yuan.
				if(order.getItems().get(i).getLeaseOnly()){
					// cash pledge
					String amount = PriceFormatter.format(PriceFormatter.round((double)order.getItems().get(i).getCashPledge()/100));
					consumeView.setText("押金");
					amountView.setText(amount + "元");
					total += Double.valueOf(amount);
				}
				if(!order.getItems().get(i).getLeaseOnly()){
					String amount = PriceFormatter.format(PriceFormatter.round((double)order.getItems().get(i).getPrice()/100));
					consumeView.setText("金额");
					amountView.setText(amount + "元");
					total += Double.valueOf(amount);
				}
			}
			productList.addView(item);
		}
		// The sum is rounded and formatted again and given a currency sign before being shown.
		amountView.setText("￥"+PriceFormatter.format(PriceFormatter.round(total)));
	}
	
	
	private void showOrderInfo(){
		// defaultIfEmpty substitutes the placeholder when the uuid is null or empty.
		numberView.setText(StringUtils.defaultIfEmpty(order.getUuid(), "未知"));
		timeView.setText(StringUtils.defaultIfEmpty(DateFormatter.formatDateTime(order.getDate()), "未知"));
		// States are matched by exact string; any other value leaves statusView as inflated.
		if(order.getState().equals("CREATING")){
			statusView.setText("创建中");
		}else if(order.getState().equals("SUCCESS")){
			statusView.setText("成功");
		}else if(order.getState().equals("FAILED")){
			statusView.setText("创建失败");
		}else if(order.getState().equals("CANCELED")){
			statusView.setText("已取消");
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// No enter animation (0), and the closing screen slides out to the right.
		this.overridePendingTransition(0, R.anim.base_slide_right_out);
	}
}
