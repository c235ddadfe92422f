/*
 * Runs submitted Runnables one at a time, in submission order, on one shared background thread.
 */
package com.garmetro.ybjkone.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 线程池
 * 使用创建单个线程池
 */

public class ThreadPools {

    private static Executor executor = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable){
        executor.execute(runnable);
    }
}
