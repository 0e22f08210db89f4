/*
 * Sealed load-state type whose only shown case is the singleton Idle.
 */
package unnamed

sealed class LoadState {

    data object Idle : LoadState()
}
