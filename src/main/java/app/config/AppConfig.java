/*
 * Hands out one cached thread pool for background work, created once with the class and shared by
 * every caller. The result executor posts each runnable to the main Looper through a new Handler.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Where background work runs, and where its results are delivered. */
public final class AppConfig {
    private static final ExecutorService WORK = Executors.newCachedThreadPool();

    private AppConfig() {
    }

    public static Executor workExecutor() {
        return WORK;
    }

    public static Executor resultExecutor() {
        return runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    }
}
