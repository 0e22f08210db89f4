/*
 * Declares a single dismiss callback that takes no arguments and returns nothing.
 */
package unnamed

interface VoidCallback {

    fun dismiss()
}
