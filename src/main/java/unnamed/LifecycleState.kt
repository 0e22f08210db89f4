/*
 * Lifecycle states, declared in order from CREATED to DESTROYED.
 */
package unnamed

enum class LifecycleState {
    CREATED,

    STARTED,
    RESUMED,

    PAUSED,
    STOPPED,
    DESTROYED
}
