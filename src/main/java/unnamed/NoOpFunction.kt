/*
 * Shared zero-argument function that does nothing, for places that need a () -> Unit.
 */
package unnamed

object NoOpFunction : Function0<Unit> {
    override fun invoke() {}
}
