/*
 * Turns a value into a display label using the given options, or returns null.
 */
package unnamed

interface LabelFormatter<in T : Any> {
    fun format(value: T, options: FormatOptions): String?
}
