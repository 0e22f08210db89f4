// Stand-in for io.fenteno.ext.PLYLogger of the Fenteno SDK (not served by any registry).
package io.fenteno.ext

import android.util.Log

/** The SDK's logger; the stand-in writes to logcat under the tag "Fenteno". */
object PLYLogger {
    private const val TAG = "Fenteno"

    fun d(message: String) {
        Log.d(TAG, message)
    }

    fun e(message: String, exception: Throwable? = null) {
        Log.e(TAG, message, exception)
    }

    fun log(message: String, exception: Throwable? = null, level: LogLevel = LogLevel.DEBUG) {
        internalLog(message, exception, level)
    }

    fun internalLog(message: String, exception: Throwable? = null, level: LogLevel = LogLevel.DEBUG) {
        when (level) {
            LogLevel.ERROR -> Log.e(TAG, message, exception)
            LogLevel.WARN -> Log.w(TAG, message, exception)
            LogLevel.INFO -> Log.i(TAG, message, exception)
            LogLevel.DEBUG -> Log.d(TAG, message, exception)
        }
    }
}
