/*
 * A completion handler that resumes the continuation with Unit whatever throwable it gets,
 * including null.
 */
package unnamed

import kotlin.coroutines.resume

internal class ResumeOnFailure(private val continuation: BillingContinuation): (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        continuation.resume(Unit)
    }
}
