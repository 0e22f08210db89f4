/*
 * A single call whose result type is left open as Any?.
 */
package unnamed

/** Opens its content for browsing, giving the result of the opening. */
interface ContentBrowser {
    fun browseContent(): Any?
}
