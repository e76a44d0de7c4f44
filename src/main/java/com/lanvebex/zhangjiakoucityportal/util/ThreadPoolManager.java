/*
 * Process-wide singleton owning a fixed pool of five threads. execute queues each task, so a sixth
 * concurrent task waits until one finishes.
 */
package com.lanvebex.zhangjiakoucityportal.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private static final ThreadPoolManager instance = new ThreadPoolManager();
    private final ExecutorService pool = Executors.newFixedThreadPool(5);

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        pool.execute(task);
    }
}
