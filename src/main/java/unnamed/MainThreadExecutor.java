/*
 * Executor that hands each submitted runnable to ArchTaskExecutor.b instead of running it itself.
 */
package unnamed;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        ArchTaskExecutor.b(runnable);
    }
}
