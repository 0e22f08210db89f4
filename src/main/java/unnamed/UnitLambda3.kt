/*
 * Singleton no-argument function that does nothing and returns Unit.
 */
package unnamed

object UnitLambda3 : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke(): Unit {
        return Unit
    }
}
