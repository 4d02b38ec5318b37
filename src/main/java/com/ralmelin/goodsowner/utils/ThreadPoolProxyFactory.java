/*
 * Provides one background pool that is built lazily and shared across the process. The factory
 * creates the proxy once, under a class-level lock. The proxy builds its ThreadPoolExecutor on the
 * first execute and rebuilds it if it has been shut down. Once every thread is busy, tasks wait in
 * an unbounded queue.
 */
package com.ralmelin.goodsowner.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池代理工厂
 */
public class ThreadPoolProxyFactory {

    private static ThreadPoolProxy normalThreadPoolProxy;

    /**
     * 普通后台任务用的线程池（上传、保存图片、分享、地址解析等）
     */
    public static synchronized ThreadPoolProxy getNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            int cores = Runtime.getRuntime().availableProcessors();
            // The size is the core count held between 2 and 4: one core gives 2 threads, and eight
            // cores give 4.
            normalThreadPoolProxy = new ThreadPoolProxy(Math.max(2, Math.min(cores, 4)), "normal");
        }
        return normalThreadPoolProxy;
    }

    /**
     * 线程池代理：线程池在第一次提交任务时才创建
     */
    public static class ThreadPoolProxy {
        private final int poolSize;
        private final String name;
        private ThreadPoolExecutor executor;

        ThreadPoolProxy(int poolSize, String name) {
            this.poolSize = poolSize;
            this.name = name;
        }

        /**
         * Synchronized, so two first callers cannot each build an executor.
         */
        private synchronized ThreadPoolExecutor getExecutor() {
            if (executor == null || executor.isShutdown()) {
                // Numbers threads within one executor, as pool-normal-1, pool-normal-2 and so on.
                // A rebuilt executor starts again at 1.
                final AtomicInteger count = new AtomicInteger();
                // Core threads time out, so an idle pool holds no threads.
                executor = new ThreadPoolExecutor(poolSize, poolSize, 30, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread thread = new Thread(runnable, "pool-" + name + "-" + count.incrementAndGet());
                        // Daemon threads do not keep the JVM alive for queued work.
                        thread.setDaemon(true);
                        return thread;
                    }
                });
                executor.allowCoreThreadTimeOut(true);
            }
            return executor;
        }

        /**
         * 在后台线程执行任务
         */
        public void execute(Runnable task) {
            getExecutor().execute(task);
        }
    }
}
