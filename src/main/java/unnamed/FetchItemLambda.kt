/*
 * Hands an item fetch by id to the service's item source.
 */
package unnamed

suspend fun fetchItem(service: FetchSource, itemId: String): Result2<*, *> {
    return service.itemSource.fetch(itemId)
}
