/*
 * Main-thread handler for the home screen. Code 1, the value CacheLoadThread sends after loading,
 * binds bannerItems to the gallery through a new GalleryAdapter. Code 2, the value
 * BannerLoopThread sends on each tick, shows the next entry of topNews in newsTitleView.
 * activity.index holds the ticker's position between messages.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanvebex.zhangjiakoucityportal.adapter.GalleryAdapter;
import com.lanvebex.zhangjiakoucityportal.model.NewsItem;

class MainHandler extends Handler {
    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Log.v("MainActivity","handleMessage case 1:"+ activity.topNews.size());
                GalleryAdapter adapter = new GalleryAdapter(activity.getApplicationContext(), activity.bannerItems);
                activity.gallery.setAdapter(adapter);
                activity.gallery.pointToPosition(0, 0);
                // A duration of 0 makes later selection changes jump instead of animating.
                activity.gallery.setAnimationDuration(0);
                break;

            case 2:
                Log.v("MainActivity","handleMessage case 2: "+ activity.topNews.size());
                if (activity.topNews != null && activity.topNews.size() > 0) {
                    // Modulo keeps the index valid if topNews changed size; with 3 items and index
                    // 3, item 0 is shown and index becomes 1.
                    activity.index = activity.index % activity.topNews.size();
                    activity.newsTitleView.setText(((NewsItem) activity.topNews.get(activity.index)).title); // 设置文本的内容
                    // The tag carries the shown NewsItem for the click listener set on the next
                    // line.
                    activity.newsTitleView.setTag(activity.topNews.get(activity.index)); // 在tag给TextView添加上对应的信息
                    activity.newsTitleView.setOnClickListener(activity);// 挂载响应改变事件
                    activity.index++;
                }
                break;
            default:
                break;
        }
    }
}
