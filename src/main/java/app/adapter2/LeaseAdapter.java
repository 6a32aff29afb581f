/*
 * Lists leases, showing each lease id and its battery's formatted date-time, with a confirm button
 * on every row. The leases and listener fields are package-visible so ConfirmClickListener can
 * look up the lease at its position and pass it on.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.common.DateFormatter;
import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.LeaseBean;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class LeaseAdapter extends BaseAdapter{

	private Context context;
	private LayoutInflater inflater;
	List<LeaseBean> leases;
	OnLeaseConfirmListener listener;

	public LeaseAdapter(Context context, List<LeaseBean> leases, OnLeaseConfirmListener listener) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.leases = leases;
		this.listener = listener;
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
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The row is inflated without a parent; a recycled row has every field rewritten below.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.item_lent, null);

		TextView tv_name = ViewFinder.find(convertView, R.id.tv_name);
		TextView tv_time = ViewFinder.find(convertView, R.id.tv_time);
		Button btn_confirm = ViewFinder.find(convertView, R.id.btn_confirm);

		// An empty or null id shows 未知, and an empty formatted date shows 时间未知.
		tv_name.setText(StringUtils.defaultIfEmpty(leases.get(position).getUuid(), "未知"));
		tv_time.setText(StringUtils.defaultIfEmpty(DateFormatter.formatDateTime(leases.get(position).getBattery().getDate()), "时间未知"));
		
		// A fresh listener on each bind ties the button to this row's position; the button is then
		// set invisible on every row.
		btn_confirm.setOnClickListener(new ConfirmClickListener(this, position));
		btn_confirm.setVisibility(View.INVISIBLE);
		return convertView;
	}
	
	/**
	 * This callback receives the lease whose confirm button was tapped.
	 */
	public interface OnLeaseConfirmListener {
		public void onConfirm(LeaseBean lease);
	}
}
