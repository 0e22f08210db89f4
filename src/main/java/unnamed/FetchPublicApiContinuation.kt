package unnamed

/**
 * Requests the public API without logging in.
 */
internal suspend fun PublicApiFetcher.fetchPublicApi(): PurchaseResult<*, *> {
    // false requests without logging in, as the public API needs.
    return actionHandler.request(false, ApiVisibility.PUBLIC_API)
}
