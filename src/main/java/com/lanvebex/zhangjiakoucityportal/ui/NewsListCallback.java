/*
 * Merges each loaded page of news for activity.currentCategory into activity.cache, keyed by the
 * category id as a string, and shows the merged list. Paging in NewsScrollListener relies on
 * loading being reset here.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import java.util.ArrayList;

class NewsListCallback implements ResultCallback {
    final NewsActivity activity;

    NewsListCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processNewsList((ArrayList) result, result_state);
    }

    public void processNewsList(ArrayList result, boolean result_state) {

        Log.v("NewsActivity", "LoadNewsList>processData curcategory.id="
                + activity.currentCategory.getId());

        activity.items = (ArrayList<NewsItem>) activity.cache
                .get(String.valueOf(activity.currentCategory.getId()));

        // On the category's first page the result list becomes the cached list. Later pages are
        // appended to the existing list object, so 20 cached items plus a page of 10 leaves 30
        // under the same key.
        if (activity.items == null) {
            Log.v("NewsActivity", "LoadNewsList>newsList.size=null");
            activity.items = result;

        } else {
            Log.v("NewsActivity",
                    "LoadNewsList>newsList.size=" + activity.items.size());
            for (NewsItem item : (ArrayList<NewsItem>) result) {
                activity.items.add(item);
            }
        }

        activity.cache.put(String.valueOf(activity.currentCategory.getId()), activity.items);
        activity.adapter.setItems(activity.items);
        // The footer added while paging is removed before the adapter refreshes; clearing loading
        // last lets NewsScrollListener request the next page.
        activity.listView.removeFooterView(activity.footerView);

        activity.adapter.notifyDataSetChanged();
        activity.loading = false;
    }
}
