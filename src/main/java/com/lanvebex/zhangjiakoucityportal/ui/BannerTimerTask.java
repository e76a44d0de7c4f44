/*
 * Timer callback that posts empty message code 1 to activity.refreshHandler, so the work runs on
 * that handler's thread rather than the timer's.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {
    final MainActivity activity;

    BannerTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshHandler.sendEmptyMessage(1);

    }
}
