/*
 * Builds LiftNewsActivity's category tab strip from a list of Category objects, then starts
 * loading news for the first one. Each category becomes a clickable TextView tagged with its
 * Category, with the activity as click listener. Each category also gets a first-page news URL
 * stored as nextPage, which loadNews and LiftNewsScrollListener read afterwards.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;
import com.lanvebex.zhangjiakoucityportal.model.Category;

import java.util.ArrayList;

class LiftNewsCategoryCallback implements ResultCallback
{

	final LiftNewsActivity activity;
	
    LiftNewsCategoryCallback(LiftNewsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj, boolean loadFromCache)
    {
        populateTabs((ArrayList)obj, loadFromCache);
    }

    public void populateTabs(ArrayList list, boolean loadFromCache)
    {
    	// The new list replaces activity.categories, and removeAllViews clears the old tabs, so a
    	// repeated result rebuilds the strip instead of appending to it.
    	activity.categories = list;
        activity.categoryLayout.removeAllViews();
        // After each tab is added, the category's nextPage is set to the news API URL for its id
        // with pages=1. Paging therefore restarts from page one whenever the tabs are rebuilt.
        for(int i = 0; i < activity.categories.size(); i++)
        {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Margins and padding are 5 dp each, converted to pixels for the current screen
            // density.
            layoutParams.setMargins(UiUtils.dipToPx(activity, 5F), 0, UiUtils.dipToPx(activity, 5F), 0);
            TextView tv = new TextView(activity);
            tv.setClickable(true);
            tv.setGravity(Gravity.CENTER);
            int padding = UiUtils.dipToPx(activity, 5F);
            tv.setPadding(padding, padding, padding, padding);
            tv.setSingleLine(true);
            tv.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 18F);
            	tv.setTextColor(activity.getResources().getColor(android.R.color.darker_gray));
            tv.setText(((Category)activity.categories.get(i)).getTitle());
            tv.setTag(activity.categories.get(i));
            tv.setOnClickListener(activity);
            // Only the first tab starts highlighted, with the "on" background and blue text, and
            // it is stored as selectedCategoryView. The other tabs keep gray text.
            if(i == 0)
            {
                tv.setBackgroundResource(R.drawable.bg_catagory_on);
                tv.setTextColor(activity.getResources().getColor(R.color.blue));
                activity.selectedCategoryView = tv;
            }
            activity.categoryLayout.addView(tv, layoutParams);
             ((Category)activity.categories.get(i)).setNextPage("http://203.0.113.10/cms/ntapi/nt-getNews.jsp" + "?channelid=" + (((Category)activity.categories.get(i)).getId()) + "&categoryType=life&pages=" + 1);
        }
        // The first category becomes selectedCategory before loadNews runs, because loading and
        // paging read that field.
        if(activity.categories != null && activity.categories.size() > 0)
        {
        	activity.selectedCategory = (Category)activity.categories.get(0);
        	activity.loadNews(); 
        }
    }

}
