/*
 * Quintic ease-in curve that returns value to the fifth power, so 0.5 gives 0.03125.
 */
package unnamed

object EaseInQuint: (Float) -> Float {
    override fun invoke(value: Float): Float {
        return value * value * value * value * value
    }
}
