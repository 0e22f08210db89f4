/*
 * Result of formatting; Formatted holds the format and exposes it as a BaseFormat.
 */
package unnamed

sealed class FormatResult {
    class Formatted(@JvmField val format: AbstractStringFormat) : FormatResult() {
        fun baseFormat(): BaseFormat? = format
    }
}
