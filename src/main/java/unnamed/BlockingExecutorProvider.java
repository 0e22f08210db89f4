/*
 * Supplies a BlockingExecutor that runs work on an unbounded cached thread pool, built with a
 * NamedThreadFactory2 given "Firebase Blocking", and paired with the value from
 * ExecutorsRegistrar.d.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class BlockingExecutorProvider implements ProvidedValue2 {
    @Override
    public final Object get() {
        LazyValue<ScheduledExecutorService> scheduledExecutorService = ExecutorsRegistrar.a;
        return new BlockingExecutor(Executors.newCachedThreadPool(new NamedThreadFactory2("Firebase Blocking", 11, null)), ExecutorsRegistrar.d.get());
    }
}
