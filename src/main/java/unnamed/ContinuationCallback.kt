/*
 * Adapts a callback-based API call to a coroutine: a response resumes the continuation with that
 * response object, and a failure resumes it by throwing the reported throwable.
 */
package unnamed

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback<T : Any>(
    val continuation: BillingContinuation<T>
) : Callback<T> {

    override fun onResponse(call: ApiCall<T>, response: ApiResponse<T>) {
        continuation.resume(response)
    }

    override fun onFailure(call: ApiCall<T>, t: Throwable) {
        continuation.resumeWithException(t)
    }
}
