/*
 * Pages the opportunity list when scrolling stops with the last row visible and
 * activity.currentCategory has a non-empty next page. It then shows a loading toast, adds the
 * footer once, and calls activity.loadList unless a load is already running. onScroll only logs
 * reaching the bottom.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.widget.AbsListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

class OpportunityScrollListener implements AbsListView.OnScrollListener {
    final OpportunityActivity activity;

    OpportunityScrollListener(OpportunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // With firstVisibleItem 10 and 6 visible, lastRow is 16; a total of 16 means the bottom is
        // showing.
        int lastRow = firstVisibleItem + visibleItemCount;
        if (lastRow == totalItemCount && totalItemCount > 0) {
            Logger.verbose("OpportunityActivity",
                    "onScroll:lastrow[firstVisibleItem:"
                            + firstVisibleItem + ";visibleItemCount:"
                            + visibleItemCount + ";totalItemCount:"
                            + totalItemCount + "]");
        }


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1
                && scrollState == SCROLL_STATE_IDLE) {
            // Expects currentCategory to be set by now; a null or empty next page ends paging
            // without any message.
            if (activity.currentCategory.getNextPage() == null
                    || "".equals(activity.currentCategory.getNextPage())) {
                return;
            }
            UiUtils.showToast(activity,
                    activity.getString(R.string.msg_loading),
                    -1).show();
            Logger.verbose("OpportunityActivity", "nextpageaaa:"
                    + activity.currentCategory.getNextPage());
            // OpportunityListCallback clears loading, so further stops at the bottom start no new
            // load until the page lands.
            if (!activity.loading) {
                // Adding the footer only when none is present avoids duplicates across repeated
                // requests.
                if (activity.listView.getFooterViewsCount() == 0) {
                    activity.listView.addFooterView(activity.footerView);
                }
                activity.loadList();
            }
        }

    }
}
