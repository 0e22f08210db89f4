/*
 * Runs a fetch while holding a shared resource: fetch acquires it, runs FetchBlock over this
 * fetcher, and releases it in finally even when the block throws. The factory gives its pool and
 * policy to every fetcher it creates.
 */
package unnamed

class CoroutineFetcher(
    val requestParams: RequestParams,
    val requestContext: RequestOptions,
    val resource: Resource2,
    val retryPolicy: FeatureRegistry,
) : Fetcher {
    override suspend fun fetch(): DecodeResult {
        resource.acquire()
        try {
            return runInContext(FetchBlock(this))
        } finally {
            resource.release()
        }
    }

    companion object

    class ExceptionTrackingSource(delegate: Source) : ForwardingSource(delegate) {
        var lastError: Exception? = null

        override fun read(sink: Buffer2, byteCount: Long): Long {
            try {
                return super.read(sink, byteCount)
            } catch (e: Exception) {
                // Keeps the failure for later inspection, while the exception still reaches the
                // caller unchanged.
                lastError = e
                throw e
            }
        }
    }

    class Factory(val pool: Resource2, val policy: FeatureRegistry) : Fetcher.Factory {
        override fun create(result: SourceFetchResult, options: RequestOptions): Fetcher {
            return CoroutineFetcher(result.source, options, pool, policy)
        }

        constructor() : this(ScriptBackedCounter(4, 0), FeatureRegistry.primaryInstance)
    }
}
