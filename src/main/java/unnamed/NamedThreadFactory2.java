/*
 * Creates threads through the default executor thread factory, wrapping each task in a
 * ThreadPolicyRunnable that receives this factory. Threads are named from the prefix and a running
 * number. newThread itself does not apply the stored priority or StrictMode policy to the thread.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();

    public final AtomicLong threadCounter = new AtomicLong();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory2(String namePrefix, int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        final ThreadPolicyRunnable runnable = new ThreadPolicyRunnable(this, r, 0);

        Thread newThread = DEFAULT_FACTORY.newThread(runnable);

        // getAndIncrement numbers threads from 0 without duplicates across threads, so prefix
        // Worker gives Worker Thread #0 and then Worker Thread #1. Locale.ROOT keeps the digits
        // ASCII whatever the default locale.
        newThread.setName(String.format(Locale.ROOT, "%s Thread #%d", namePrefix, threadCounter.getAndIncrement()));
        return newThread;
    }
}
