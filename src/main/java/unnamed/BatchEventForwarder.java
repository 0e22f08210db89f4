/*
 * Forwards each result given to a on to Batch.d, together with the stored target, which the call
 * casts to EnumSet.
 */
package unnamed;

import com.batch.android.Batch;

import java.util.EnumSet;

public final class BatchEventForwarder implements com.batch.android.j1.c, MarkerInterface {
    public final Object target;

    public BatchEventForwarder(Object target) {
        this.target = target;
    }

    @Override
    public void a(com.batch.android.j1.b result) {
        Batch.d((EnumSet) this.target, result);
    }
}
