/*
 * Closed set of four singleton states of ScreenState, suited to exhaustive when checks.
 */
package unnamed

sealed class ScreenState2 : ScreenState() {
    object First : ScreenState2()
    object Second : ScreenState2()
    object Third : ScreenState2()
    object Fourth : ScreenState2()
}
