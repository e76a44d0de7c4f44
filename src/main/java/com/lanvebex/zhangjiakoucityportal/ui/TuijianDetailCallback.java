/*
 * Receives detail content as an HTML String through ResultCallback, logs it, and renders it in
 * TuijianDetailActivity's WebView.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

class TuijianDetailCallback implements ResultCallback
{
    final TuijianDetailActivity activity;

    TuijianDetailCallback(TuijianDetailActivity activity)
    {
    	this.activity = activity;
    }
    public void onResult(Object obj, boolean loadFromCache)
    {
        showContent((String)obj, loadFromCache);
    }

    public void showContent(String content, boolean loadFromCache)
    {
        Logger.verbose("TuijianDetailActivity", "processLogic.content=" + content);
        // Empty base and history URLs make the WebView render the string itself as a UTF-8 HTML
        // page.
        activity.webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "");
    }
}
