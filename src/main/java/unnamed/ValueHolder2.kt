/*
 * Provides the current WindowBackgroundMode through a single getter.
 */
package unnamed

internal interface WindowBackgroundModeHolder {

    fun getValue(): WindowBackgroundMode

}
