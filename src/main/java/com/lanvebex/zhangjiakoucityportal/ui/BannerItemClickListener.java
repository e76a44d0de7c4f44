/*
 * Handles taps on the banner gallery: the tapped position is mapped onto activity.bannerItems, the
 * item's title is logged, and its link is opened in a web view through UiUtils.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.view.View;
import android.widget.AdapterView;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.util.UiUtils;
import com.lanvebex.zhangjiakoucityportal.model.GalleryItem;

class BannerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    BannerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is reduced modulo the list size because the gallery can report positions
        // past the end of bannerItems; with 4 items, position 10 maps to index 10 % 4 = 2. The
        // same index is computed again for the link below.
        Logger.verbose(
                "MainActivity",
                "---->"
                        + ((GalleryItem) activity.bannerItems.get(
                        position
                                % activity.bannerItems
                                .size()
                )).title);
        UiUtils.openWebView(activity,
                ((GalleryItem) activity.bannerItems.get(
                        position
                                % activity.bannerItems
                                .size()
                )).link);
    }
}
