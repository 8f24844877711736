/*
 * Builds four single-thread executors held by one shared instance, each for a separate kind of
 * background work. Every executor has one core and one maximum thread, no idle timeout and an
 * unbounded LinkedBlockingQueue, so tasks sent to one executor run one at a time in submission
 * order while the four executors run independently. Each thread gets a name from StringDecoder and
 * an uncaught-exception handler that logs the failure together with the thread name.
 */
package com.zx.net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public class ThreadPools {
    public ThreadPoolExecutor ioExecutor;
    public ThreadPoolExecutor logExecutor;
    public ThreadPoolExecutor networkExecutor;
    public ThreadPoolExecutor serialExecutor;

    /**
     * The holder class is initialized on first access to instance, so the pools are built lazily
     * and class initialization guarantees a single instance across threads.
     */
    public static class SingletonHolder {
        public static final ThreadPools instance = new ThreadPools();
    }

    public ThreadPools() {
        // Core and maximum size 1 with an unbounded queue means extra tasks wait in the queue
        // instead of being rejected for capacity; keep-alive 0 has no effect because core threads
        // do not time out by default.
        this.serialExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                // Only exceptions that escape a task reach this handler, as with execute; tasks
                // passed to submit keep their exception in the returned Future instead.
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable th) {
                        AppLogger.logException(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), th);
                    }
                });
                return thread;
            }
        });
        // Same configuration as serialExecutor, so a long task here delays only later tasks on
        // ioExecutor, not those on the other executors.
        this.ioExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable th) {
                        AppLogger.logException(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), th);
                    }
                });
                return thread;
            }
        });
        // Its single thread is created when the first task arrives, not when ThreadPools is
        // constructed.
        this.networkExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable th) {
                        AppLogger.logException(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), th);
                    }
                });
                return thread;
            }
        });
        // Logging work gets its own queue, so slow log tasks never hold up network or I/O tasks.
        this.logExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable);
                thread.setName(StringDecoder.decode(""));
                thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                    @Override
                    public void uncaughtException(Thread thread, Throwable th) {
                        AppLogger.logException(LogBuilderFactory.newBuilder(StringDecoder.decode("")).append(thread.getName()).toString(), th);
                    }
                });
                return thread;
            }
        });
    }
}
