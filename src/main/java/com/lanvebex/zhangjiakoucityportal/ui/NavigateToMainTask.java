package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;

class NavigateToMainTask implements Runnable {
	final PageFragment fragment;

	NavigateToMainTask(PageFragment pageFragment) {
		fragment = pageFragment;
	}

	public void run() {
		Intent intent = new Intent();
		intent.setClass(fragment.c(), MainActivity.class);
		fragment.c().startActivity(intent);
		fragment.c().finish();
	}
}
