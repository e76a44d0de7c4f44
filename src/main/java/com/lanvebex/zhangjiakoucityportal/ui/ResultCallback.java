/*
 * One-method contract through which each screen callback receives a loaded result object and a
 * loadFromCache flag.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

public interface ResultCallback {
	public void onResult(Object obj, boolean loadFromCache);
}
