/*
 * Function1 callback that marks a CallState as canceled whenever it is invoked and returns Unit.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelFlagSetter implements Function1 {
    public final CallState callState;

    public CancelFlagSetter(CallState callState) {
        this.callState = callState;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be an IOException or null, or the cast throws; it is not otherwise
        // used.
        IOException exception = (IOException) p1;
        this.callState.canceled = true;
        return Unit.INSTANCE;
    }
}
