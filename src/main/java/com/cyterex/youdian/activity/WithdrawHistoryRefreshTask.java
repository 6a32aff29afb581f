/*
 * Runnable wrapper for a refresh; it makes the same loadHistory call as WithdrawHistoryLoadTask.
 */
package com.cyterex.youdian.activity;

class WithdrawHistoryRefreshTask implements Runnable {

	final WithdrawHistoryActivity activity;

	WithdrawHistoryRefreshTask(final WithdrawHistoryActivity activity) {
		this.activity = activity;

	}

	@Override
	public void run() {
		activity.loadHistory();
	}

}
