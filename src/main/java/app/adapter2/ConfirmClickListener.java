/*
 * Forwards a tap on a lease row's confirm button to the adapter's listener, passing the lease
 * found at the stored position when the tap happens; with no listener set the tap does nothing.
 */
package app.adapter2;

import android.view.View;

import com.cyterex.youdian.bean.LeaseBean;

class ConfirmClickListener implements View.OnClickListener{
	final LeaseAdapter adapter;
	private final int position;

	ConfirmClickListener(LeaseAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View arg0) {
		if (adapter.listener != null) {
			adapter.listener.onConfirm(adapter.leases.get(position));
		}				
	}
}
