/*
 * CompletableDeferred on JobSupport: await casts the stored result to T, and exceptional
 * completion goes through makeCompleting.
 */
package unnamed

class DeferredValue<T>(active: Boolean) : JobSupport(active), CompletableDeferred<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    override fun completeExceptionally(exception: Throwable): Boolean =
        makeCompleting(CompletedExceptionally(exception, false))
}
