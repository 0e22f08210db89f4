/*
 * Lambda that returns a fixed message requiring calls on the main thread.
 */
package unnamed

val MainThreadMessage: () -> String = { "This method must be called on the main thread." }
