/*
 * Contract for suspending content loads, with providers exposing a ContinuationState content
 * value.
 */
package unnamed

interface ContentLoader {
    suspend fun load(request: ContentRequest)

    interface ContentProvider {
        val content: ContinuationState
    }
}
