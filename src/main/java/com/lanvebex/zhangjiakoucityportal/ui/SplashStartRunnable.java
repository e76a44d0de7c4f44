/*
 * Runs on the splash activity's handler and moves on to the main screen through the listener's
 * activity reference.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

class SplashStartRunnable implements Runnable {
	final SplashAnimationListener listener;

	SplashStartRunnable(SplashAnimationListener splashAnimationListener) {
		this.listener = splashAnimationListener;
	}

	@Override
	public void run() {
		listener.activity.goToMain();
	}
}
