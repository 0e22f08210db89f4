package unnamed

/**
 * Holds the deeplink the screen started with.
 */
internal data class DeeplinkScreenState(
    val initialDeeplink: String
)
