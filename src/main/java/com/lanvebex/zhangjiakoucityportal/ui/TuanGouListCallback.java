/*
 * Applies a loaded item list to TuanGouActivity. It copies the category's nextPage to the
 * activity, puts the list in dataList and the adapter, and removes the loading footer. Last, it
 * clears the loading flag so TuanGouScrollListener may start another load.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Category;

import java.util.ArrayList;

class TuanGouListCallback implements ResultCallback
{
	private final Category category;
	final TuanGouActivity activity;

    TuanGouListCallback(TuanGouActivity activity, Category category)
    {
    	this.activity = activity;
       this.category = category;
    }
    public void onResult(Object obj, boolean loadFromCache)
    {
        processData((ArrayList)obj, loadFromCache);
    }
    public void processData(ArrayList list, boolean loadFromCache)
    {
    		// nextPageParam is read from the category when the result arrives; the scroll listener
    		// stops paging once it is null or empty.
    		activity.nextPageParam = category.getNextPage();
    	    activity.dataList = list;
    	    Logger.verbose("TuanGouActivity","推荐列表载入成功！list.size="+list.size());
    	    activity.listView.removeFooterView(activity.footerView);
    	    activity.adapter.setItems(list);
    	    activity.adapter.notifyDataSetChanged();
    	    // Reset last, so no new load can start before the list and footer are updated.
    	    activity.loading=false;
    }

}
