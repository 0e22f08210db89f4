/*
 * Converts a Boolean, the numbers 1 and 0, or the strings "true" and "false" to a Boolean, and
 * anything else to null.
 */
package unnamed

fun Any.toBooleanOrNull(): Boolean? = when (this) {
    is Boolean -> this
    is Number -> when (this) { 1 -> true; 0 -> false; else -> null }
    is String -> when (this) { "true" -> true; "false" -> false; else -> null }
    else -> null
}
