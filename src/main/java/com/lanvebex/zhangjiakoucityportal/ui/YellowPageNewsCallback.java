/*
 * Adds one loaded page of companies to YellowPageActivity's list. Results are kept per category in
 * activity.cache, keyed by the category id as a String. A first page starts the entry, and later
 * pages are appended to it. The merged list then feeds the adapter, the loading footer is removed,
 * and loading is cleared so YellowPageScrollListener can page again.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.model.Item;

import java.util.ArrayList;

class YellowPageNewsCallback implements ResultCallback
{
	 final YellowPageActivity activity;

	    YellowPageNewsCallback(YellowPageActivity activity)
	    {
	    	this.activity = activity;
	    }
    public void onResult(Object obj, boolean loadFromCache)
    {
        populateNews((ArrayList)obj, loadFromCache);
    }

    public void populateNews(ArrayList list, boolean loadFromCache)
    {
        Log.v("YellowPageActivity", "LoadNewsList>processData curcategory.id=" + activity.selectedCategory.getId());
        // The cached list for the current category decides the case: null means a first page,
        // otherwise the new items are appended.
        activity.companyList = (ArrayList)activity.cache.get(String.valueOf(activity.selectedCategory.getId()));
        if(activity.companyList == null)
        {
            Log.v("YellowPageActivity", "LoadNewsList>newsList.size=null");
            activity.companyList = list;
        } else
        {
            Log.v("YellowPageActivity", "LoadNewsList>newsList.size=" + activity.companyList.size());
            // For example, 10 cached companies plus a new page of 10 give a list of 20 for that
            // category id.
            for(Item company : (ArrayList<Item>)list)
            {
                activity.companyList.add(company);
            }

        }
        // It is stored back even when the cached list was changed in place, which covers the
        // first-page case where the list is new.
        activity.cache.put(String.valueOf(activity.selectedCategory.getId()), activity.companyList);
        activity.adapter.setItems(activity.companyList);
        activity.listView.removeFooterView(activity.footerView);
        activity.adapter.notifyDataSetChanged();      
        // Cleared last, so no new load can start before the adapter and footer are updated.
        activity.loading = false;
    
    
    }

}
