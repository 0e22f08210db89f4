/*
 * A single shared zero-argument function that does nothing when invoked.
 */
package unnamed

object NoOpLambda : Function0<Unit> {
    override fun invoke() {
    }
}
