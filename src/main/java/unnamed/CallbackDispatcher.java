/*
 * Delivers a finished response to a ResponseCallback, deciding only when it runs whether the call
 * was canceled in the meantime.
 */
package unnamed;

import java.io.IOException;

public final class CallbackDispatcher implements Runnable {
    public final CallAdapters.DispatchingCall.CallWrapper wrapper;
    public final ResponseCallback callback;
    public final ApiResponse response;

    public CallbackDispatcher(CallAdapters.DispatchingCall.CallWrapper wrapper, ResponseCallback callback2, ApiResponse response) {
        this.wrapper = wrapper;
        this.callback = callback2;
        this.response = response;
    }

    @Override
    public final void run() {
        CallAdapters.DispatchingCall call = this.wrapper.outer;
        // Cancellation is read when run executes, not when the dispatcher is built. A cancel that
        // lands in between turns the delivery into onFailure with an IOException reading
        // "Canceled", and the response is never passed on.
        boolean canceled = call.canceler.isCanceled();
        ResponseCallback callback2 = this.callback;
        if (canceled) {
            callback2.onFailure(call, new IOException("Canceled"));
        } else {
            callback2.onResponse(call, this.response);
        }
    }
}
