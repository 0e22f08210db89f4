/*
 * Exposes an AppComponent through the read-only state property.
 */
package unnamed

interface Provider {
    val state: AppComponent
}
