/*
 * Picks the image for a failed image request and packages it with the request state and the cause.
 */
package unnamed

import coil3.request.NullRequestDataException

object ErrorResultResolver {
    val nullFallback: (ContinuationState) -> Image? = NullFallbackResolver

    fun buildErrorResult(s: ContinuationState, e: Throwable): ErrorResult {
        // A null-data failure tries the null fallbacks before the error fallbacks. Any other
        // failure tries only the error fallbacks, request-specific before defaults, and the image
        // can still end up null.
        val drawable = when (e) {
            is NullRequestDataException -> s.nullRequestFallback.invoke(s)
                ?: s.defaults.defaultNullFallback.invoke(s)
                ?: s.errorFallback.invoke(s)
                ?: s.defaults.defaultErrorFallback.invoke(s)
            else -> s.errorFallback.invoke(s)
                ?: s.defaults.defaultErrorFallback.invoke(s)
        }
        return ErrorResult(drawable, s, e)
    }
}
