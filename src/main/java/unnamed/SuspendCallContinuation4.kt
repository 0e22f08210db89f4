/*
 * Holds the suspended state of performLogout so that it can resume where it stopped.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [LoginManager.performLogout].
 */
class SuspendCallContinuation4(@JvmField val loginManager: LoginManager, impl: ContinuationImpl) : ContinuationImpl(impl) {
    /**
     * These fields keep performLogout's locals across suspension points.
     */
    @JvmField var pendingResult: Result2? = null
    @JvmField var savedFlag: Boolean = false
    @JvmField var savedIndex = 0
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var manager: LoginManager? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Setting the sign bit marks the label as resumed, so performLogout reuses this
        // continuation instead of creating a new one.
        this.label = this.label or Integer.MIN_VALUE
        // Calls performLogout again with this continuation, which carries the saved label and
        // fields.
        return loginManager.performLogout(false, null, false, this)
    }
}
