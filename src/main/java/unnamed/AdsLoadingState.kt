/*
 * Contract for reading and setting a single enabled flag.
 */
package unnamed

interface AdsLoadingState {

    fun setEnabled(enabled: Boolean)

    fun isEnabled(): Boolean
}
