/*
 * Drives paging for the news list. onScroll only logs when the last row comes into view.
 * onScrollStateChanged requests the next page when scrolling stops at the bottom, the current
 * category has a next page, and no load is already running.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;
import android.widget.AbsListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

class NewsScrollListener implements AbsListView.OnScrollListener {
    final NewsActivity activity;

    NewsScrollListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // lastRow counts rows shown through the end of the window; 15 plus 5 visible gives 20,
        // which equals a total of 20, so the bottom is reached.
        int lastRow = firstVisibleItem + visibleItemCount;
        if (lastRow == totalItemCount && totalItemCount > 0) {
            Logger.verbose("NewsActivity",
                    "NewsActivity.onScroll:lastrow[firstVisibleItem:"
                            + firstVisibleItem + ";visibleItemCount:"
                            + visibleItemCount + ";totalItemCount:"
                            + totalItemCount + "]");
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checking only on SCROLL_STATE_IDLE acts once per scroll stop instead of on every scroll
        // frame.
        if (view.getLastVisiblePosition() == view.getCount() - 1
                && scrollState == SCROLL_STATE_IDLE) {
            // A missing category, or a null or empty next page, means there are no more pages, so
            // nothing is shown or loaded.
            if (activity.currentCategory == null || activity.currentCategory.getNextPage() == null
                    || "".equals(activity.currentCategory.getNextPage())) {
                return;
            }
            // The toast appears on every stop at the bottom, even while a load is in flight.
            UiUtils.showToast(activity,
                    activity.getString(R.string.msg_loading),
                    -1).show();
            Log.v("NewsActivity", "nextpageaaa:"
                    + activity.currentCategory.getNextPage());
            if (!activity.loading) {
                // The footer count check keeps a second footer from being added; NewsListCallback
                // removes the footer when the page arrives.
                if (activity.listView.getFooterViewsCount() == 0) {
                    activity.listView.addFooterView(activity.footerView);
                }
                activity.loadNews();
            }
        }
    }
}
