/*
 * Casts its one target per callback: a passes the target, as com.batch.android.v0.k, with the
 * value to k, and get boxes the scaled maximum fling velocity of the target as a
 * ViewConfiguration; the other call throws ClassCastException.
 */
package unnamed;

import android.view.ViewConfiguration;

import androidx.core.util.Supplier;

public final class BatchListenerSupplier implements Supplier, com.batch.android.j1.h {
    public final Object target;

    public BatchListenerSupplier(Object obj) {
        this.target = obj;
    }

    @Override // com.batch.android.j1.h
    public void a(com.batch.android.j1.g value) {
        com.batch.android.v0.k.k((com.batch.android.v0.k) this.target, value);
    }

    @Override // androidx.core.util.Supplier
    public Object get() {
        return Integer.valueOf(((ViewConfiguration) this.target).getScaledMaximumFlingVelocity());
    }
}
