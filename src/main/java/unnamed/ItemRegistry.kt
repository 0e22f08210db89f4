/*
 * The interface declares no add method, so code holding only an ItemRegistry or a WebviewService
 * can find, list and remove views but cannot register them.
 */
package unnamed

/**
 * The pool of web views kept alive for reuse (articles, tabs, fullscreen content): adds one under
 * its key, finds or removes one by id, gives each screen a unique name to register its view under,
 * and lists them so that app variables can be pushed to every live view. Implemented by
 * [WebViewPool].
 */
interface ItemRegistry {
    fun remove(id: String): Boolean

    fun containsItem(item: WebViewReference): Boolean

    fun getName(className: String): String

    fun getItems(): List<WebViewReference>

    fun get(id: String): WebViewReference?
}

/** The editorial and settings screens reach the web view pool under this name. */
typealias WebviewService = ItemRegistry
