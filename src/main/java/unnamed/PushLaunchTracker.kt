/*
 * Interface with a single mutable isEnabled flag for implementers.
 */
package unnamed

interface PushLaunchTracker {

    var isEnabled: Boolean
}
