/*
 * Thread factory that names each thread glide-active-resources and runs its task through
 * PriorityWrapperRunnable, which sets the thread priority first.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class ActiveResourcesThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(@NonNull Runnable runnable) {
        return new Thread(new PriorityWrapperRunnable(runnable), "glide-active-resources");
    }
}
