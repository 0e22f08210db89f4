/*
 * Quartic ease-out curve, 1 − (1 − v)^4, so 0.5 gives 0.9375.
 */
package unnamed

object EaseOutQuart: (Float) -> Float {
    override fun invoke(value: Float): Float {
        val f = 1 - value
        return 1 - f * f * f * f
    }
}
