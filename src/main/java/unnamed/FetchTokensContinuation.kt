/*
 * Holds the state used while addAccountWithRetry on an AndroidAccountStore is suspended. On each
 * resume, the continuation is handed back to that function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchTokensContinuation(
    @JvmField val tokenRepository: AndroidAccountStore,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    @JvmField
    var store: AndroidAccountStore? = null
    @JvmField
    var accountName: String? = null
    @JvmField
    var accountType: String? = null
    @JvmField
    var userData: Map<*, *>? = null
    @JvmField
    var value: Array<Long>? = null
    @JvmField
    var result: Result<Any?> = Result.success<Any?>(null)
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit of label marks this call as a resumption, so addAccountWithRetry
        // continues from its saved state instead of starting over. Its null arguments are then
        // taken from this object.
        this.label = this.label or Int.MIN_VALUE
        return this.tokenRepository.addAccountWithRetry(null, null, null, null, this)
    }
}
