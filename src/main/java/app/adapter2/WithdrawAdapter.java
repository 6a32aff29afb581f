/*
 * Lists withdrawal records with time, state text, amount and a cancel button shown only while a
 * record is applying. Tapping cancel sends a request through ApiClient with the session user's
 * token and the record's uuid. The inner listener passes itself to CancelSuccessListener and
 * CancelErrorListener, which reach this adapter's context through its adapter field. A successful
 * cancel posts a balance event rather than editing this list; fresh data comes in through
 * setWithdraws.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import app.api.ApiClient;
import app.api.AppSession;

import app.common.DateFormatter;
import util.PriceFormatter;
import app.common.ViewFinder;

import com.cyterex.youdian.R;
import com.cyterex.youdian.bean.WithdrawBean;
import com.cyterex.youdian.config.WithdrawState;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 提现记录适配器
 */
public class WithdrawAdapter extends BaseAdapter {

	Context context;
	private LayoutInflater inflater;
	private List<WithdrawBean> withdraws;

	public WithdrawAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Starts empty so getCount works before any data arrives; setWithdraws must get a non-null
		// list, because getCount does not check.
		withdraws = new ArrayList<WithdrawBean>();
	}

	public void setWithdraws(List<WithdrawBean> withdraws) {
		this.withdraws = withdraws;
		notifyDataSetChanged();
	}



	@Override
	public int getCount() {
		return withdraws.size();
	}
 
	@Override
	public Object getItem(int position) {
		return withdraws.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_withdraw_history, null);
		}
		TextView tv_withdraw_time = ViewFinder.find(convertView,R.id.tv_withdraw_time);
		TextView tv_withdraw_state = ViewFinder.find(convertView,R.id.tv_withdraw_state);
		TextView tv_withdraw_amount = ViewFinder.find(convertView,R.id.tv_withdraw_amount);
		Button btn_cancel_withdraw =  ViewFinder.find(convertView,R.id.btn_cancel_withdraw);
		// The date goes through Long.valueOf before formatting; the "时间未知" fallback shows when the
		// formatter returns null or empty.
		tv_withdraw_time.setText(StringUtils.defaultIfEmpty(DateFormatter.formatDateTime(Long.valueOf(withdraws.get(position).getDate())), "时间未知"));
		tv_withdraw_state.setText(WithdrawState.getDesc(withdraws.get(position).getState()));

		// The amount is in cents: 12345 becomes 123.45, then gets the ￥ prefix.
		tv_withdraw_amount.setText("￥"+ PriceFormatter.format(Double.valueOf(withdraws.get(position).getAmount()).doubleValue()/100));
		// Set on every bind, even when the button is hidden, so a recycled row never keeps another
		// record's uuid.
		btn_cancel_withdraw.setOnClickListener(new CancelWithdrawListener(withdraws.get(position).getUuid()));
		// getState must be non-null, since equals is called on it.
		if(withdraws.get(position).getState().equals(WithdrawState.APPLYING.getState())){
			btn_cancel_withdraw.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE keeps the button's space, so the row layout does not shift between states.
			btn_cancel_withdraw.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
	class CancelWithdrawListener implements View.OnClickListener
	{
		// 供回调访问所属的适配器
		final WithdrawAdapter adapter = WithdrawAdapter.this;
		/**
		 * Identifies the withdrawal this button cancels.
		 */
		private String uuid;

		public CancelWithdrawListener(String uuid)
		{
			this.uuid = uuid;
		}

		@Override
		
		//取消提现
		public void onClick(final View v)
		{

			// The session user must be non-null; the token is read at click time, not at bind
			// time.
			ApiClient.getInstance(context).cancelWithdrawal(AppSession.getInstance(context).getUser().getToken(), uuid, new CancelSuccessListener(this), new CancelErrorListener(this));
		}
	}
}
