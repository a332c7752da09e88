/*
 * Supplies a single process-wide executor for network work, created lazily on the first
 * getInstance call.
 */
package com.velvotia.maibei.asynchttp;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求线程池（单例）
 */
public class DefaultThreadPool {

    private static DefaultThreadPool instance;

    /**
     * A cached pool starts a thread whenever none is idle and reuses idle ones, so concurrent
     * requests are never queued behind each other.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();

    private DefaultThreadPool() {
    }

    public static synchronized DefaultThreadPool getInstance() {
        if (instance == null) {
            instance = new DefaultThreadPool();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
