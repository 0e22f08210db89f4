/*
 * Formats a map entry as the escaped key, a colon, then the value's string form.
 */
package unnamed

class EntryFormatter : Function1<Map.Entry<String, SerializedValue>, CharSequence> {
    override fun invoke(entry: Map.Entry<String, SerializedValue>): CharSequence {
        val (key, value) = entry

        val entry = buildString {
            escapeTo(key, this)
            append(':')
            append(value)
        }
        return entry
    }
}
