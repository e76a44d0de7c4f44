/*
 * Waits for the splash animation to end, then posts a SplashStartRunnable to the activity's
 * handler with a 500 ms delay, which calls goToMain; start and repeat events are ignored.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
	final SplashActivity activity;
	SplashAnimationListener(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// 执行最后的跳转逻辑
		activity.handler.postDelayed(new SplashStartRunnable(this), 500L);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
