/*
 * Keeps a bounded, synchronized list of WebView references, added, looked up and removed by id.
 * Adding pins preserved keys and evicts one entry when full. Lookup hands out only a live WebView
 * built on a MutableContextWrapper and drops any other entry.
 */
package unnamed

import android.content.MutableContextWrapper
import android.view.ViewGroup
import android.webkit.WebView
import java.util.Collections
import java.util.UUID
import javax.inject.Inject

class WebViewPool @Inject constructor(
    val configuration: WebviewServiceConfiguration
) : ItemRegistry {

    val references = Collections.synchronizedList(mutableListOf<WebViewReference>())

    init {
        // A true signal from the configuration empties the pool, using the same lock as the other
        // methods.
        configuration.onClearListener = {
            synchronized(references) {
                when {
                    it -> references.clear()
                }
            }
        }
    }

    override fun remove(id: String): Boolean = synchronized(references) {
        try {
            val existing =
                references.filter { item -> item.id == id }.ifEmpty {
                    // Matches on configuration.keyFor(id) only when no entry's id matched
                    // directly.
                    references.filter { item -> configuration.keyFor(item.id) == id }
                }
            if (existing.isNotEmpty()) {
                existing.forEach { item ->
                    references.remove(item)
                    // Clearing the reference lets the evicted WebView be collected.
                    item.reference?.clear()
                }
                return existing.isNotEmpty()
            }
            return false
        } catch (e: Exception) {
            return false
        }
    }

    override fun containsItem(item: WebViewReference): Boolean = synchronized(references) {

        if (configuration.preservedKeys.contains(item.key)) {
            item.pinned = true
        }
        // The limit is poolSize but never below 10: poolSize 4 gives 10, poolSize 15 gives 15.
        val threshold = configuration.poolSize.takeIf { it >= 10 } ?: 10

        // When the pool is full, drop the first unpinned reference, or the oldest one if all are pinned.
        if (references.size >= threshold) {
            // Example: entries A (pinned) and B (unpinned) at the limit evict B; if all are
            // pinned, A goes.
            val toDispose = references.find { !it.pinned } ?: references.firstOrNull()
            references.remove(toDispose)
            toDispose?.reference?.clear()
        }
        references.add(item)
    }

    override fun getName(className: String): String = "$className.${UUID.randomUUID()}"

    /**
     * Returns the live list; iterating it needs a lock on references.
     */
    override fun getItems(): List<WebViewReference> = references

    override fun get(id: String): WebViewReference? = synchronized(references) {
        try {
            // With duplicate ids, the most recently added entry is used.
            references.filter { item -> item.id == id }.takeIf { it.isNotEmpty() }?.last()?.let {
                val instance = it.reference?.get()
                when {
                    instance is WebView -> {
                        // The WebView is detached from its old parent so a new one can attach it.
                        if (instance.context is MutableContextWrapper) {
                            (instance.parent as? ViewGroup)?.removeView(instance)
                            it.apply { inUse = true }
                        } else {
                            // Stale or cleared entries are purged; the lock is reentrant, so
                            // calling remove here is allowed.
                            remove(id)
                            null
                        }
                    }

                    else -> {
                        remove(id)
                        null
                    }
                }
            }
        } catch (e: Exception) {
            null
        }
    }
}
