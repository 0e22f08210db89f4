/*
 * Reports a scope's state, its info and whether it is still active.
 */
package unnamed

interface ActiveCoroutineScope {
    fun state(): ScopeState

    fun info(): ScopeInfo

    fun isActive(): Boolean
}
