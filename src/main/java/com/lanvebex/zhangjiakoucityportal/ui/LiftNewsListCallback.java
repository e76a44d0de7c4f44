/*
 * Receives one page of news for the activity's selected category and merges it into
 * activity.cache, keyed by the category id as a string. It then rebinds the list view and clears
 * the loading flag.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

import java.util.ArrayList;

class LiftNewsListCallback implements ResultCallback {
    final LiftNewsActivity activity;

    LiftNewsListCallback(LiftNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processNewsList((ArrayList) result, result_state);
    }

    /**
     * result_state is not consulted; result must be a list of NewsItem.
     */
    public void processNewsList(ArrayList result, boolean result_state) {

        Log.v("LiftNewsActivity", "LoadNewsList>processData curcategory.id="
                + activity.selectedCategory.getId());

        activity.newsList = (ArrayList<NewsItem>) activity.cache
                .get(String.valueOf(activity.selectedCategory.getId()));

        // No cached list means this is the category's first page, so the result list itself
        // becomes the cache entry. Otherwise the page is appended to the cached list in place: 10
        // cached items plus a page of 10 gives 20 under the same key.
        if (activity.newsList == null) {
            Log.v("LiftNewsActivity", "LoadNewsList>newsList.size=null");
            activity.newsList = result;

        } else {
            Log.v(
                    "LiftNewsActivity",
                    "LoadNewsList>newsList.size="
                            + activity.newsList.size());
            for (NewsItem item : (ArrayList<NewsItem>) result) {
                activity.newsList.add(item);
            }
        }

        activity.cache.put(String.valueOf(activity.selectedCategory.getId()),activity.newsList);
        activity.adapter.setItems(activity.newsList);
        // The footer is removed and loading is reset last, so another page can be requested by
        // scrolling again.
        activity.listView.removeFooterView(activity.footerView);

        activity.adapter.notifyDataSetChanged();
        activity.loading = false;
    }
}
