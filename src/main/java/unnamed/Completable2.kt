/*
 * A single-method contract with no default behaviour.
 */
package unnamed

/**
 * A screen of a tab told when the reader taps its tab again while on it ("done"): it goes back
 * to the top of its content.
 */
interface Completable2 {
    fun onDone()
}
