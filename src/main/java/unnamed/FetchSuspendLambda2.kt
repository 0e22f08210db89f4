/*
 * Suspending callable that passes its stored request to the source repository's fetch and returns
 * that result.
 */
package unnamed

class FetchSuspendLambda2(
    private val source: FetchSource,
    private val request: AuthRequest,
) {
    suspend operator fun invoke(): Result2<*, *> = source.repository.fetch(request)
}
