/*
 * Provides one main-thread assertion under two names.
 */
package unnamed

import android.os.Looper

/** Fails when called off the main thread, for state that is only read and written there. */
fun checkIfMainThread() {
    // check throws IllegalStateException. A thread without a looper gets null here, which also
    // fails.
    check(Looper.myLooper() == Looper.getMainLooper()) { "Must be called on the main thread" }
}

/** The same check under the name the display settings call it by. */
object MainThreadCheck {
    fun assertMainThread() = checkIfMainThread()
}
