/*
 * Declares the pool settings as read-only values plus one writable, nullable callback,
 * onClearListener, which takes a Boolean.
 */
package unnamed

/**
 * Settings of the web view pool: how many views it keeps, the content keys whose views are never
 * dropped, how a view id maps to its content key, and the listener told when the pool must be
 * emptied.
 */
interface WebviewServiceConfiguration {
    val poolSize: Int

    val preservedKeys: List<String>

    fun keyFor(id: String): String

    var onClearListener: ((Boolean) -> Unit)?
}
