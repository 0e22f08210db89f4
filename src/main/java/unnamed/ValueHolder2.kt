package unnamed

/**
 * Supplies the current window background mode on demand.
 */
interface WindowBackgroundModeHolder {

    fun getValue(): WindowBackgroundMode

}
