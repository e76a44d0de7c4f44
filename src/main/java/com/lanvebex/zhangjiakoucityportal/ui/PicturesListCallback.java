/*
 * Applies a loaded page of pictures: the captured category's next page becomes
 * activity.pictureUrl, and the result replaces activity.pictures and the adapter's items. loading
 * is then cleared for the next request.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.model.Category;

import java.util.ArrayList;

class PicturesListCallback implements ResultCallback {
    final PicturesActivity activity;
    private final Category category;

    PicturesListCallback(PicturesActivity activity, Category category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onResult(Object result, boolean result_state) {
        processPictureList((ArrayList) result, result_state);
    }

    public void processPictureList(ArrayList result,
                                   boolean result_state) {
        // Read at callback time, so it reflects the next page the category held when loading
        // finished.
        activity.pictureUrl = category.getNextPage();
        activity.pictures = result;
        Logger.verbose("PicturesActivity", "圖片新闻列表载入成功！list.size="
                + result.size());
        // The footer stays while more pages exist and is removed once no next page remains.
        if (activity.pictureUrl == null || "".equals(activity.pictureUrl)) {
            activity.listView.removeFooterView(activity.footerView);
        }

        activity.adapter.setItems(result);
        activity.adapter.notifyDataSetChanged();
        activity.loading = false;
    }
}
