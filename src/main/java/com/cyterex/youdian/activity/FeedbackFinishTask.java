/*
 * Runnable posted after successful feedback; it finishes the feedback activity held by its parent
 * listener.
 */
package com.cyterex.youdian.activity;

class FeedbackFinishTask implements Runnable {

	final FeedbackSuccessListener parent;

	FeedbackFinishTask(final FeedbackSuccessListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.activity.finish();
	}

}
