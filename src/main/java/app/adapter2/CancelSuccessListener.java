/*
 * Handles a successful withdrawal cancel by showing a confirmation toast and posting a
 * BalanceChangedEvent on the default EventBus so subscribers can refresh; the Void body carries
 * nothing to read.
 */
package app.adapter2;

import android.widget.Toast;

import event.BalanceChangedEvent;

import com.android.volley.Response;

import de.greenrobot.event.EventBus;

class CancelSuccessListener implements Response.Listener<Void> {
    final WithdrawAdapter.CancelWithdrawListener owner;

    CancelSuccessListener(WithdrawAdapter.CancelWithdrawListener owner) {
	this.owner = owner;
    }

    @Override
    public void onResponse(Void response)
    {
	Toast.makeText(owner.adapter.context,  "取消成功",  Toast.LENGTH_SHORT).show();
	EventBus.getDefault().post(new BalanceChangedEvent());
    }

}
