/*
 * Drives paging of the search results. When scrolling stops with the last row visible and a
 * next-page URL exists, it shows a loading toast. Unless a load is already running, it then puts
 * the footer back if it was removed and calls requestSearch. onScroll only logs when the last row
 * comes into view.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.widget.AbsListView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;

class SearchScrollListener implements AbsListView.OnScrollListener {
	final SearchActivity activity;
	SearchScrollListener(SearchActivity searchActivity) {
		this.activity = searchActivity;
	}
	// 滑动时事件监听
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// 判断是否已读取到最后一行记录
		if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
			Logger.verbose("SearchActivity", "SearchActivity.onScroll:lastrow[" + "firstVisibleItem:" + firstVisibleItem + ";visibleItemCount:"
					+ visibleItemCount + ";totalItemCount:" + totalItemCount + "]");
		}
	}

	// 滑动状态改变记事件监听
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 获得最后一行记录的位置
		int lastInScreen = view.getLastVisiblePosition();
		// For a ListView, getCount includes footer rows, so while the footer is attached the last
		// position is the footer itself.
		if (lastInScreen == view.getCount() - 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (activity.searchUrl != null
					&& !"".equals(activity.searchUrl)) {
				// The toast shows even while a load is in progress, because only the request
				// itself is guarded by isLoading.
				UiUtils.showToast(activity, activity.getString(R.string.msg_loading), -1).show();
				if (!activity.isLoading) {
					if (activity.resultList.getFooterViewsCount() == 0) {
						activity.resultList.addFooterView(activity.footerView);
					}
					activity.requestSearch();
				}
			}
		}
	}
}
