/*
 * Calls the activity's goNext when the splash animation ends; start and repeat events do nothing.
 */
package com.cyterex.youdian.activity;

import android.view.animation.Animation;

/**
 * 启动动画结束后跳转
 */
class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;

	SplashAnimationListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.goNext();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
