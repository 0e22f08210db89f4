/*
 * Adapts a Releasable to a three-argument Kotlin function: every call releases the job, ignores
 * the throwable, value and coroutine context, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

public final class ReleaseCallback implements Function3 {
    public final Releasable job;

    public ReleaseCallback(Releasable job) {
        this.job = job;
    }

    @Override
    public final Object invoke(Object throwable, Object unit, Object coroutineContext) {
        this.job.release();
        return Unit.INSTANCE;
    }
}
