package com.dralemex.top.crazy.core.mvp.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's core MVP library (not served by any registry): background tasks whose
 * results arrive on the main thread.
 */
public class ThreadUtils {
    private static final ExecutorService CACHED_POOL = Executors.newCachedThreadPool();

    public static ExecutorService getCachedPool() {
        return CACHED_POOL;
    }

    /**
     * Runs doInBackground on the pool, then onSuccess, or onFail with what it threw, on the main
     * thread.
     */
    public abstract static class Task<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        @Override
        public void run() {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                T result = doInBackground();
                main.post(() -> onSuccess(result));
            } catch (Throwable t) {
                main.post(() -> onFail(t));
            }
        }
    }
}
