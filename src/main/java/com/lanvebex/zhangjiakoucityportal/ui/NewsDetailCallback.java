/*
 * Shows a loaded news article: the HTML string delivered as the result is logged and rendered in
 * the activity's web view.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

class NewsDetailCallback implements ResultCallback {
    final NewsDetailActivity activity;

    NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processContent((String) result, result_state);
    }

    public void processContent(String result, boolean result_state) {
        Logger.verbose("NewsDetailActivity",
                "processLogic.content=" + result);
        // The HTML is passed as data with an empty base URL as UTF-8 text/html, so the content is
        // rendered directly rather than fetched.
        activity.webView.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");
    }
}
