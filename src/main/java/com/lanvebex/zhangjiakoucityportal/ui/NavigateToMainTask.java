/*
 * Opens MainActivity from the fragment's host activity, then finishes that activity so the guide
 * screen is removed from the back stack.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.content.Intent;

class NavigateToMainTask implements Runnable {
	final PageFragment fragment;

	NavigateToMainTask(PageFragment pageFragment) {
		fragment = pageFragment;
	}

	public void run() {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), MainActivity.class);
		fragment.getActivity().startActivity(intent);
		fragment.getActivity().finish();
	}
}
