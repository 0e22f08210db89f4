/*
 * Converts seconds to whole milliseconds by multiplying by 1000 and rounding to the nearest value;
 * toMillis and toLong are aliases.
 */
package unnamed

import kotlin.math.roundToLong

/**
 * Converts the durations the configuration gives in seconds (as Double) into the milliseconds that
 * handlers, delays and timestamps take.
 */
object NumberConverter {
    /**
     * For example, 2.5 gives 2500 and 0.0004 gives 0. NaN throws IllegalArgumentException, and
     * values beyond Long's range clamp to its bounds.
     */
    @JvmStatic
    fun secondsToMillis(seconds: Double): Long = (seconds * 1000.0).roundToLong()

    @JvmStatic
    fun toMillis(seconds: Double): Long = secondsToMillis(seconds)

    @JvmStatic
    fun toLong(seconds: Double): Long = secondsToMillis(seconds)
}
