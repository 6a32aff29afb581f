package app.listener;

// told by NetStateReceiver when connectivity changes
public interface NetStateListener {
	void onNetworkConnected();
}
