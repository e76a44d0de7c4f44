/*
 * Keeps link navigation inside the WebView: each clicked URL loads in the same view, and returning
 * true tells the WebView the click was handled here.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewClientImpl extends WebViewClient
{
    final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity)
    {
    	this.activity = activity;
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url)
    {
    	 view.loadUrl(url);
        return true;
    }

}
