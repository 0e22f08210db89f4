/*
 * Writes values through a PrimitiveWriter. Every integer width goes out as a Long, and plain and
 * raw strings and chars go to their own writer calls. The array hooks do nothing. pendingComma
 * starts true, is cleared by startEntry and endEntry, and is set again by enableComma; this class
 * never reads it.
 */
package unnamed

import kotlin.jvm.JvmField

open class JsonStreamWriter(@JvmField val writer: PrimitiveWriter) {
    var pendingComma = true

    open fun beginArray() {}

    open fun endArray() {}

    open fun startEntry() {
        pendingComma = false
    }

    open fun endEntry() {
        pendingComma = false
    }

    open fun enableComma() {
        pendingComma = true
    }

    /**
     * Widens to Long, so byte 7 is written exactly as long 7.
     */
    open fun writeByte(value: Byte) {
        writer.writeLong(value.toLong())
    }

    open fun writeShort(value: Short) {
        writer.writeLong(value.toLong())
    }

    open fun writeInt(value: Int) {
        writer.writeLong(value.toLong())
    }

    open fun writeLong(value: Long) {
        writer.writeLong(value)
    }

    open fun writeString(value: String) {
        writer.writeString(value)
    }

    /**
     * Goes to writeName rather than writeString.
     */
    fun writeRawString(v: String) {
        writer.writeName(v)
    }

    fun writeChar(char: Char) {
        writer.writeChar(char)
    }
}
