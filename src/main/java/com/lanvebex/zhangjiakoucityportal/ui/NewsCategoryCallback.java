/*
 * Turns the loaded category list into a row of clickable tabs in activity.categoryLayout, then
 * selects the first category and starts loading its news. Each tab is a TextView whose tag is its
 * Category and whose click listener is the activity, so tab switching is handled there.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvebex.zhangjiakoucityportal.R;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;
import com.lanvebex.zhangjiakoucityportal.model.Category;

import java.util.ArrayList;

class NewsCategoryCallback implements ResultCallback {
    final NewsActivity activity;

    NewsCategoryCallback(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processCategories((ArrayList<Category>) result, result_state);
    }

    /**
     * result_state is ignored; result replaces activity.newsList wholesale, which here holds
     * Category objects.
     */
    public void processCategories(ArrayList<Category> result,
                                  boolean result_state) {

        activity.newsList = result;
        // Old tabs are cleared first so that a repeated result does not stack duplicate tabs.
        activity.categoryLayout.removeAllViews();

        for (int i = 0; i < activity.newsList.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The 5 dip margins on both sides, and the 5 dip padding below, are converted to
            // pixels for the current screen density.
            params.setMargins(UiUtils.dipToPx(activity, 5f), 0,
                    UiUtils.dipToPx(activity, 5f), 0);
            TextView textview = new TextView(activity);
            textview.setClickable(true);
            textview.setGravity(Gravity.CENTER);
            int paddingPx = UiUtils.dipToPx(activity, 5f);
            textview.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
            textview.setSingleLine(true);
            textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textview.setTextColor(activity.getResources().getColor(
                    android.R.color.darker_gray));
            textview.setText(((Category) activity.newsList.get(i)).getTitle());
            textview.setTag(activity.newsList.get(i));
            textview.setOnClickListener(activity);
            // The first tab gets the highlighted background and blue text, overriding the gray set
            // above, and is stored in activity.selectedView as the selected tab.
            if (i == 0) {
                textview.setBackgroundResource(R.drawable.bg_catagory_on);
                textview.setTextColor(activity.getResources().getColor(
                        R.color.blue));
                activity.selectedView = textview;
            }
            activity.categoryLayout.addView(textview, params);
        }
        // With an empty list no tab is built and nothing is loaded. Otherwise currentCategory is
        // set before loadNews, since NewsListCallback keys its cache by currentCategory.
        if (activity.newsList != null && activity.newsList.size() > 0) {
            activity.currentCategory = (Category) activity.newsList.get(0);
            activity.loadNews();
        }
    }
}
