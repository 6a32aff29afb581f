/*
 * Handles a failed withdrawal-cancel request by showing a toast or handing off to auth handling,
 * using the context of the adapter reached through the owning cancel listener.
 */
package app.adapter2;

import android.widget.Toast;

import app.api.ApiClient;

import app.util2.AuthUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CancelErrorListener implements Response.ErrorListener {
    final WithdrawAdapter.CancelWithdrawListener owner;

    CancelErrorListener(WithdrawAdapter.CancelWithdrawListener owner) {
	this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
	// The network check runs first, so with no connection the offline message is shown whatever
	// status code came back.
	if(!ApiClient.getInstance(owner.adapter.context).isNetworkAvailable()){
	    Toast.makeText(owner.adapter.context, "没有可用的网络", Toast.LENGTH_SHORT).show();
	}else if(error.networkResponse != null && error.networkResponse.statusCode == 409){
	    Toast.makeText(owner.adapter.context,"取消提现失败，请稍后再试",Toast.LENGTH_SHORT).show();
	}else if(error.networkResponse != null && error.networkResponse.statusCode == 401){
	    AuthUtils.handleUnauthorized(owner.adapter.context);
	}else{
	    Toast.makeText(owner.adapter.context,"取消提现失败，请稍后再试",Toast.LENGTH_SHORT).show();
	}
    }

}
