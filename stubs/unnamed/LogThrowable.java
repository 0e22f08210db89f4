// Stand-in for the replica reader SDK's "error" section of a log event: message, type and stack trace of a throwable.
package unnamed;

import android.util.Log;

public final class LogThrowable {
    @JsonField("message")
    public final String message;
    @JsonField("type")
    public final String type;
    @JsonField("stack_trace")
    public final String stackTrace;

    /** A null message takes the throwable's own. */
    public LogThrowable(String message, Throwable throwable) {
        this.message = message != null ? message : throwable.getMessage();
        this.type = throwable.getClass().getName();
        this.stackTrace = Log.getStackTraceString(throwable);
    }
}
