/*
 * Resumes the billing continuation with Unit on job completion, ignoring cause; onCancelling false
 * waits for final completion.
 */
package unnamed

internal class ResumeOnCancellation(private val continuation: BillingContinuation) : JobNode() {
    override fun invoke(cause: Throwable?) {
        continuation.resumeWith(Result.success(Unit))
    }

    override val onCancelling: Boolean get() = false
}
