/*
 * Pages the picture list, using activity.pictureUrl as the marker of a further page. Reaching the
 * bottom while scrolling shows a loading toast; stopping there triggers activity.processLogic
 * unless a load is running.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.widget.AbsListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

class PicturesScrollListener implements AbsListView.OnScrollListener {
    final PicturesActivity activity;

    PicturesScrollListener(PicturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        int lastRow = firstVisibleItem + visibleItemCount;
        if (lastRow == totalItemCount && totalItemCount > 0) {
            // A null or empty pictureUrl means the last page has been shown, so neither method
            // acts.
            if (activity.pictureUrl == null || "".equals(activity.pictureUrl)) {
                return;
            }
            // onScroll runs on every scroll frame, so this toast can repeat while the last row
            // stays in view.
            UiUtils.showToast(activity,
                    activity.getString(R.string.msg_loading),
                    -1).show();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (view.getLastVisiblePosition() == view.getCount() - 1
                && scrollState == SCROLL_STATE_IDLE) {
            if (activity.pictureUrl == null || "".equals(activity.pictureUrl)) {
                return;
            }
            UiUtils.showToast(activity,
                    activity.getString(R.string.msg_loading),
                    -1).show();
            Logger.verbose("PicturesActivity", "nextpageaaa:"
                    + activity.pictureUrl);
            // Unlike the other lists, no footer is added here; PicturesListCallback keeps the
            // existing footer until no next page remains.
            if (!activity.loading) {
                activity.processLogic();
            }
        }

    }
}
