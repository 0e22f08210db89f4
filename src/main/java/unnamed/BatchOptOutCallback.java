/*
 * Captures five values at construction and, when its single callback method receives an exception,
 * passes all five plus that exception to a static method on the helper type, checking nothing
 * itself.
 */
package unnamed;

import android.content.Context;

import com.batch.android.BatchOptOutResultListener;

public final class BatchOptOutCallback implements com.batch.android.e.c0.b {
    public final com.batch.android.v0.h batchHelper;
    public final Context context;
    public final BatchOptOutResultListener listener;
    public final com.batch.android.e.c0 optOutManager;
    public final boolean optedOut;

    public BatchOptOutCallback(Context context, BatchOptOutResultListener listener, com.batch.android.e.c0 optOutManager, com.batch.android.v0.h batchHelper, boolean optedOut) {
        this.batchHelper = batchHelper;
        this.context = context;
        this.listener = listener;
        this.optOutManager = optOutManager;
        this.optedOut = optedOut;
    }

    /**
     * The exception is forwarded unchanged, after the captured fields in the order batchHelper,
     * context, listener, optOutManager, optedOut.
     */
    @Override
    public final void a(Exception e) {
        com.batch.android.v0.h.k(this.batchHelper, this.context, this.listener, this.optOutManager, this.optedOut, e);
    }
}
