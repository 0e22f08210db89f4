/*
 * Callback interface with one method that takes no arguments and returns nothing.
 */
package unnamed

interface NoArgCallback {

    fun call()
}
