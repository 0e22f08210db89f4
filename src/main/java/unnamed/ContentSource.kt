/*
 * Declares a single provider method that supplies a BrowserComponent on request.
 */
package unnamed

interface ContentSource {
    fun getContent(): BrowserComponent
}
