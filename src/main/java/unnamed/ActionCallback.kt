/*
 * Declares a single no-argument callback that implementers run through trigger.
 */
package unnamed

interface ActionCallback {
    fun trigger()
}
