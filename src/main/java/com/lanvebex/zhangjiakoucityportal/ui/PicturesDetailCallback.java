/*
 * Takes the pictures-detail result, casts it to String and renders it as HTML in the activity's
 * WebView with an empty base URL; the ok flag is passed along but not read.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

/**
 * 具体实现时，在这里实现自己的业务逻辑
 * 
 * @see PicturesDetailActivity
 */
class PicturesDetailCallback implements ResultCallback {
	final PicturesDetailActivity activity;

	PicturesDetailCallback(PicturesDetailActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onResult(Object object, boolean ok) {
		showContent((String) object, ok);
	}

	public void showContent(String content, boolean ok) {
		Logger.verbose("PicturesDetailActivity", "processLogic.content=" + content);
		activity.webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
	}
}
