/*
 * Merges one page of search results into SearchActivity's list. The first page becomes the list
 * and later pages are appended, and then the adapter is refreshed. The category's next-page URL is
 * copied into searchUrl, which SearchScrollListener checks before loading more. The list footer is
 * removed once no further page URL exists.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;
import android.view.View;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.model.Category;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import java.util.ArrayList;
import java.util.Iterator;

class SearchResultCallback implements ResultCallback {
	final SearchActivity activity;
	private final Category category;

	SearchResultCallback(SearchActivity searchActivity, Category category) {
		this.activity = searchActivity;
		this.category = category;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public void onResult(Object result, boolean ok) {
		processData((ArrayList) result, ok);

	}

	@SuppressWarnings({
			"rawtypes"
	})
	public void processData(ArrayList data, boolean ok) {
		Log.v("SearchActivity", "LoadNewsList>processData");
		// The next-page URL is read from the category after each response; a null or empty value
		// here ends paging in the check below.
		this.activity.searchUrl = category.getNextPage();
		Log.v("SearchActivity", "nextpageUrl:" + category.getNextPage());
		if (activity.newsList == null) {
			Log.v("SearchActivity", "LoadNewsList>newsList.size=null");
			activity.newsList = data;
		} else {
			Log.v("SearchActivity", "LoadNewsList>newsList.size=" + activity.newsList.size());
			for (Iterator it = data.iterator(); it.hasNext();) {
				NewsItem news = (NewsItem) it.next();
				activity.newsList.add(news);
			}
		}
		// The adapter receives the same list object each time, and notifyDataSetChanged then
		// redraws it after the footer decision.
		activity.adapter.setItems(activity.newsList);
		if (activity.searchUrl == null || "".equals(activity.searchUrl)) {
			activity.resultList.removeFooterView(activity.footerView);
		}
		activity.adapter.notifyDataSetChanged();
		// An empty list while hasMore is still set shows the no-result text in place of the list;
		// in every other case isLoading and hasMore are cleared and the list is shown again.
		if (activity.hasMore && (activity.newsList == null || activity.newsList.size() == 0)) {
			activity.resultList.setVisibility(View.GONE);
			activity.msgView.setText(R.string.msg_search_noresult);
			activity.msgView.setVisibility(View.VISIBLE);
		} else {
			activity.isLoading = false;
			activity.hasMore = false;
			activity.resultList.setVisibility(View.VISIBLE);
			activity.msgView.setVisibility(View.GONE);
		}
	}
}
