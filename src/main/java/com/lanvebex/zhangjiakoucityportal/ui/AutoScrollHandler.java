/*
 * Advances the activity's gallery banner by one item each time message code 1 arrives. It raises
 * the selection, then replays a synthetic fling so the gallery moves to the new item; every other
 * code is ignored. It touches activity.gallery, so it must run on the thread that owns that view.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

class AutoScrollHandler extends Handler {
    final MainActivity activity;

    AutoScrollHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // 图片自动轮播
                activity.gallery.setSelection(activity.gallery.getSelectedItemPosition() + 1);
                // Both events carry the current uptime and fixed coordinates; they serve only as
                // input to onFling, with a horizontal velocity of -800 and no vertical velocity.
                MotionEvent start = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 89.333336f, 265.33334f, 0);
                MotionEvent end = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300.0f, 238.00003f, 0);
                activity.gallery.onFling(start, end, -800, 0);
                break;
            default:
                break;
        }
    }
}
