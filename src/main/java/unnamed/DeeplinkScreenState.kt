/*
 * Holds the deeplink string a screen was first opened with.
 */
package unnamed

data class DeeplinkScreenState(
    val initialDeeplink: String
)
