/*
 * Runnable wrapper that calls the activity's loadHistory when executed.
 */
package com.cyterex.youdian.activity;

class WithdrawHistoryLoadTask implements Runnable {

	final WithdrawHistoryActivity activity;

	WithdrawHistoryLoadTask(final WithdrawHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadHistory();
	}

}
