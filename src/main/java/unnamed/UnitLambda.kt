/*
 * A single shared () -> Unit instance whose invoke does nothing.
 */
package unnamed

object UnitLambda : () -> Unit {
    override fun invoke() {}
}
