/*
 * Callback that captures a context, listener, opt-out flag, request and helper when it is built.
 * When a is invoked with the completed result, it forwards all of them, plus that result, to the
 * static h.l, so the result is handled with the state from the moment the request was made.
 */
package unnamed;

import android.content.Context;

import com.batch.android.BatchOptOutResultListener;

public final class BatchOptOutCallback2 implements com.batch.android.e.c0.f {
    public final BatchOptOutResultListener listener;
    public final boolean optOut;
    public final com.batch.android.v0.h batchHelper;
    public final Context context;
    public final com.batch.android.e.c0 batchRequest;

    public BatchOptOutCallback2(Context context, BatchOptOutResultListener batchOptOutResultListener, com.batch.android.e.c0 request, com.batch.android.v0.h helper, boolean optOut) {
        this.batchHelper = helper;
        this.context = context;
        this.listener = batchOptOutResultListener;
        this.optOut = optOut;
        this.batchRequest = request;
    }

    @Override
    public final void a(Object obj) {
        com.batch.android.e.c0 request = this.batchRequest;
        // The cast to Void means the result can only be null; only the fact of completion is
        // passed on.
        Void result = (Void) obj;
        BatchOptOutResultListener listener = this.listener;
        boolean optOut = this.optOut;
        com.batch.android.v0.h.l(batchHelper, context, listener, optOut, request, result);
    }

}
