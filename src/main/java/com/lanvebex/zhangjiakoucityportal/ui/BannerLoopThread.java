/*
 * Background loop that drives the headline ticker: each pass posts message code 2 to
 * activity.handler, then sleeps for an interval chosen by whether activity.topNews has entries.
 */
package com.lanvebex.zhangjiakoucityportal.ui;

import android.os.Message;

import com.lanvebex.zhangjiakoucityportal.util.Logger;

class BannerLoopThread extends Thread {
    final MainActivity activity;

    BannerLoopThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 消息
        Message msg;
        // 一直执行, 直到界面销毁时被中断
        while (true) {
            // A fresh Message is built each pass because a sent message is owned by the queue.
            // Posting before the sleep makes the first update immediate.
            msg = new Message();
            msg.what = 2;
            // 将消息置入消息队列中
            activity.handler.sendMessage(msg);
            // 有数据时轮播间隔为5秒，否则为0.5秒
            try {
                if (activity.topNews != null && activity.topNews.size() > 0) {
                    sleep(5000);
                } else {
                    sleep(500);
                }
            } catch (InterruptedException e) {
                // Interruption is the only way out of the loop; any other exception is logged and
                // the loop carries on.
                return;
            } catch (Exception e) {
                Logger.errorWithThrowable(
                        "MainActivity", "", e);
            }

        }
    }
}
