/*
 * Shared action that does nothing, for callers needing a callback.
 */
package unnamed

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
