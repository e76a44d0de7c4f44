/*
 * Loads the home page news off the main thread: HomeNewsLoader is handed activity.topNews and
 * activity.bannerItems, then message code 1 is sent to activity.handler.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Message;

import com.lanvebex.zhangjiakoucityportal.util.Logger;
import com.lanvebex.zhangjiakoucityportal.parser.HomeNewsLoader;

class CacheLoadThread extends Thread {
    final MainActivity activity;

    CacheLoadThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            HomeNewsLoader.loadHomeNews(activity.getApplicationContext(), activity.topNews, activity.bannerItems);
            // Reached only if loading did not throw; on failure the exception is logged at verbose
            // level and no message is sent.
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);

        } catch (Exception e) {
            Logger.verboseWithThrowable(
                    "MainActivity", "", e);
        }
    }
}
