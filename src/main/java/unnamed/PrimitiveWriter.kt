/*
 * Write-only sink for chars, strings, longs and names.
 */
package unnamed

interface PrimitiveWriter {
    fun writeChar(value: Char)
    fun writeString(value: String)
    fun writeLong(value: Long)
    fun writeName(name: String)
}
