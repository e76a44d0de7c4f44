/*
 * Scroll listener for TuiJianActivity's list that pages through nextPageParam. onScroll only shows
 * a loading toast when the last row is visible and another page exists. onScrollStateChanged also
 * calls loadData once scrolling stops there, unless a load is already running.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.widget.AbsListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

class TuiJianScrollListener implements AbsListView.OnScrollListener
{
    final TuiJianActivity activity;

    TuiJianScrollListener(TuiJianActivity activity)
    {
    	this.activity = activity;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // The last row is visible when first plus visible equals total, e.g. 10 + 5 = 15. A null
        // or empty nextPageParam means there is no further page.
        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0 && activity.nextPageParam != null && !"".equals(activity.nextPageParam))
        {
        	UiUtils.showToast(activity, activity.getString(R.string.msg_loading), -1).show();
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // This requires an idle scroll state, so loadData is called once per stop, not on every
        // scroll frame.
        if(view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.nextPageParam != null && !"".equals(activity.nextPageParam))
        {
        	UiUtils.showToast(activity, activity.getString(R.string.msg_loading), -1).show();
        	Logger.verbose("TuiJianActivity", "nextpageaaa:" + activity.nextPageParam);
        	// The loading flag, cleared by TuiJianListCallback, stops overlapping requests.
        	if (!activity.loading) {
				activity.loadData();
			}
        }
    }

}
