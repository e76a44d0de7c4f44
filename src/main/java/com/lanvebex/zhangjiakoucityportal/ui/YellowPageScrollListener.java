/*
 * Scroll listener for YellowPageActivity's company list that fetches the next page when scrolling
 * stops on the last row. onScroll only logs when the last row comes into view.
 * onScrollStateChanged reads the selected category's nextPage and the activity's loading flag,
 * adds the loading footer, then calls loadCompanies.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;
import android.widget.AbsListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

class YellowPageScrollListener implements AbsListView.OnScrollListener
{

    final YellowPageActivity activity;

    YellowPageScrollListener(YellowPageActivity activity)
    {
    	this.activity = activity;
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // The last row is visible when first plus visible equals total; for example, first 10 with
        // 5 visible out of 15 rows.
        if(firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0)
        {
            Logger.verbose("YellowPageActivity", "onScroll:lastrow[firstVisibleItem:" + firstVisibleItem + ";visibleItemCount:" + visibleItemCount + ";totalItemCount:" + totalItemCount + "]");
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // All conditions must hold: the list is idle, the last position is visible, a category is
        // selected, and it has a non-empty nextPage.
        if(view.getLastVisiblePosition() == view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && activity.selectedCategory != null && activity.selectedCategory.getNextPage() != null && !"".equals(activity.selectedCategory.getNextPage()))
        {
        	UiUtils.showToast(activity, activity.getString(R.string.msg_loading), -1).show();
        	Log.v("YellowPageActivity", "nextpageaaa:" + activity.selectedCategory.getNextPage());
        	// The toast still shows while a load is running, but loadCompanies is skipped so the
        	// same page is not requested twice.
        	if(!activity.loading)
        	{
        		// The footer is added only if none is present, so repeated triggers do not stack
        		// footers; YellowPageNewsCallback removes it when the page arrives.
        		if(activity.listView.getFooterViewsCount()==0) {
        			activity.listView.addFooterView(activity.footerView);
        		}
        		 activity.loadCompanies();
        	}
        }
    }

}
