/*
 * On each connectivity-change broadcast, calls onNetworkConnected on every listener in the shared
 * static list; broadcasts with other actions are ignored.
 */
package com.cyterex.youdian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.List;

import app.listener.NetStateListener;

// CONNECTIVITY_CHANGE → every registered listener
public class NetStateReceiver extends BroadcastReceiver {
	public static List<NetStateListener> listeners = new ArrayList<NetStateListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			// Looping over a copy lets a listener unregister itself during its callback without a
			// ConcurrentModificationException.
			for (NetStateListener listener : new ArrayList<NetStateListener>(listeners)) {
				listener.onNetworkConnected();
			}
		}
	}
}
