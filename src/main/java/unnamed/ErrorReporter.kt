/*
 * Every report overload ends in Logger2.error with a [report] tag, except the BaseError one, which
 * hands a present error to the error builder's attach. The lazy and coded variants build a message
 * string and reuse the plain one. check evaluates its message only off the main thread.
 */
package unnamed

import android.os.Looper

/**
 * Reports errors that should not happen (a broken mapping, a failed save, an ad that did not load,
 * a main-thread-only method called from another thread) to the app's log, with a code and source
 * where the caller has them, so that they show up without stopping the app.
 */
object ErrorReporter {
    const val DEFAULT_CODE = 0
    const val AD_LOAD_FAILED = 1

    /**
     * Lets Java callers reach the object through a field.
     */
    @JvmField
    val instance: ErrorReporter = this

    @JvmStatic
    fun report(message: String) = Logger2.error("[report] $message")

    @JvmStatic
    fun report(throwable: Throwable) = Logger2.error(throwable, "[report]")

    /**
     * The lambda is evaluated at once; nothing is deferred.
     */
    @JvmStatic
    fun report(lazyMessage: () -> String) = report(lazyMessage())

    /**
     * Example: code 3 with a null detail logs "[report] code 3: null".
     */
    @JvmStatic
    fun report(code: Int, detail: String?) = report("code $code: $detail")

    @JvmStatic
    fun report(code: Int, source: Any?, throwable: Throwable?) =
        Logger2.error(throwable, "[report] code $code, source $source")

    /** Reports an error built for the user through [errorBuilder], which tracks and logs it. */
    @JvmStatic
    fun report(errorBuilder: ErrorBuilder, error: BaseError?) {
        // A null error still leaves a trace, as a generic message.
        if (error != null) errorBuilder.attach(error) else report("error without details")
    }

    @JvmStatic
    fun report(reporter: ErrorReporter, errorBuilder: ErrorBuilder, error: BaseError?) =
        reporter.report(errorBuilder, error)

    @JvmStatic
    fun error(message: String) = report(message)

    /** Reports [lazyMessage] when called off the main thread. */
    @JvmStatic
    fun check(lazyMessage: () -> String) {
        // On the main thread the lambda is never called, so building the message costs nothing
        // there.
        if (!Looper.getMainLooper().isCurrentThread) report(lazyMessage())
    }

    @JvmStatic
    fun checkMainThread(lazyMessage: () -> String) = check(lazyMessage)
}
