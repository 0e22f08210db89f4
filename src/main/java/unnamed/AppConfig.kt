/*
 * Closed hierarchy of app configuration states whose only case is the Init singleton.
 */
package unnamed

sealed class AppConfig {
    data object Init : AppConfig()
}
