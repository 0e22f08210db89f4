/*
 * Builds a RunnableExecutor around a newly created single-thread executor service.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

/**
 * Provides the executor singleton for the app
 */
public abstract class ExecutorProvider2 {
    @Singleton
    @SuppressLint("ThreadPoolCreation")
    public static Executor provideExecutor() {
        // Each direct call starts another thread pool; only the @Singleton scope keeps it to one
        // instance.
        return new RunnableExecutor(Executors.newSingleThreadExecutor());
    }
}
