/*
 * Receives detail content as an HTML String through ResultCallback, logs it, and renders it in
 * LifeNewsDetailActivity's WebView.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

class LifeNewsDetailCallback implements ResultCallback
{
	 final LifeNewsDetailActivity activity;

	    LifeNewsDetailCallback(LifeNewsDetailActivity activity)
	    {
	    	this.activity = activity;
	    }
    public void onResult(Object obj, boolean loadFromCache)
    {
        showContent((String)obj, loadFromCache);
    }

    public void showContent(String content, boolean loadFromCache)
    {
        Logger.verbose("NewsDetailActivity", "processLogic.content=" + content);
        // Empty base and history URLs make the WebView render the string itself as a UTF-8 HTML
        // page instead of fetching a URL.
        activity.webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }

}
