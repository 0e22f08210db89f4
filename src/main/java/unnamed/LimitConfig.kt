/*
 * Pairs an on/off flag with a limit; EMPTY is disabled with limit 0.
 */
package unnamed

import kotlin.jvm.JvmField

class LimitConfig(
    val enabled: Boolean,
    val limit: Int
) {
    companion object {
        @JvmField
        val EMPTY = LimitConfig(false, 0)
    }
}
