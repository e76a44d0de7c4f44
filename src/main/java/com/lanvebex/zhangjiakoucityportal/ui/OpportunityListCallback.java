/*
 * Merges each loaded page of opportunities for activity.currentCategory into activity.cache under
 * the category id as a string. It then rebinds the adapter, removes the paging footer, and clears
 * loading so OpportunityScrollListener may request another page.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.OpportunityItem;

import java.util.ArrayList;

class OpportunityListCallback implements ResultCallback {
    final OpportunityActivity activity;

    OpportunityListCallback(OpportunityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processOpportunityList((ArrayList) result, result_state);
    }

    /**
     * result_state is not used; result must hold OpportunityItem objects.
     */
    public void processOpportunityList(ArrayList result,
                                       boolean result_state) {

        Log.v("OpportunityActivity", "LoadNewsList>processData curcategory.id="
                + activity.currentCategory.getId());

        activity.items = (ArrayList<OpportunityItem>) activity.cache
                .get(String.valueOf(activity.currentCategory.getId()));

        // Without a cached list the result list itself is cached; otherwise its items are appended
        // in place, so 15 cached plus 15 new gives 30.
        if (activity.items == null) {
            Log.v("OpportunityActivity", "LoadNewsList>newsList.size=null");
            activity.items = result;

        } else {
            Log.v("OpportunityActivity", "LoadNewsList>newsList.size=" + activity.items.size());
            for (OpportunityItem item : (ArrayList<OpportunityItem>) result) {
                activity.items.add(item);
            }
        }
        // Logs the merged size, which for a first page equals the result size.
        Log.v("OpportunityActivity", "LoadNewsList>newsList.size=" + activity.items.size());

        activity.cache.put(String.valueOf(activity.currentCategory.getId()),activity.items);
        activity.adapter.setItems(activity.items);
        activity.listView.removeFooterView(activity.footerView);

        activity.adapter.notifyDataSetChanged();
        activity.loading = false;
    }
}
