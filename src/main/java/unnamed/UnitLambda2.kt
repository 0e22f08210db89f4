/*
 * Shared no-op function object; invoking it does nothing and returns Unit.
 */
package unnamed

object UnitLambda2: Function0<Unit> {

    override fun invoke() {
    }

}
