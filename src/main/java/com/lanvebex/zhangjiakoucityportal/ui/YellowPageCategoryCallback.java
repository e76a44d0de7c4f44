/*
 * Builds YellowPageActivity's category tab strip from a list of Category objects, then starts
 * loading companies for the first one. Each category becomes a clickable TextView tagged with its
 * Category, with the activity as click listener. Unlike the news tabs, these get no nextPage URL
 * and no text color change here.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;
import com.lanvebex.zhangjiakoucityportal.model.Category;

import java.util.ArrayList;

class YellowPageCategoryCallback implements ResultCallback
{
    final YellowPageActivity activity;

    YellowPageCategoryCallback(YellowPageActivity activity)
    {
    	this.activity = activity;
    }
    public void onResult(Object obj, boolean loadFromCache)
    {
        populateTabs((ArrayList)obj, loadFromCache);
    }
    public void populateTabs(ArrayList list, boolean loadFromCache)
    {
    		// The new list replaces categoryList, and removeAllViews clears the old tabs, so a
    		// repeated result rebuilds the strip instead of appending to it.
    		activity.categoryList = list;
            activity.categoryLayout.removeAllViews();
            for(int i = 0; i < activity.categoryList.size(); i++)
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
                tv.setText(((Category)activity.categoryList.get(i)).getTitle());
                tv.setTag(activity.categoryList.get(i));
                tv.setOnClickListener(activity);
                // Only the first tab gets the slidebar background, and it is stored as
                // selectedCategoryView.
                if(i == 0)
                {
                    tv.setBackgroundResource(R.drawable.slidebar);
                    activity.selectedCategoryView = tv;
                }
                activity.categoryLayout.addView(tv, layoutParams);
            }

            // An empty list leaves the strip blank and starts no company load. Otherwise the first
            // category is selected before loadCompanies, because loading reads selectedCategory.
            if(activity.categoryList.size() > 0)
            {
                activity.selectedCategory = (Category)activity.categoryList.get(0);
                activity.loadCompanies();
            }
    }

}
