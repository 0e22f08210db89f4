/*
 * Writes signed Byte, Short, Int and Long values as their unsigned reading, as quoted JSON strings
 * when quoted is true and as raw number text otherwise.
 */
package unnamed

class UnsignedNumberWriter(
    writer: PrimitiveWriter,
    val quoted: Boolean
) : JsonStreamWriter(writer) {
    /**
     * The bits are reinterpreted, not clamped: a byte of -1 becomes 255, and an Int of -1 becomes
     * 4294967295.
     */
    override fun writeByte(b: Byte) {
        if (quoted) {
            writeString(b.toUByte().toString())
        } else {
            writeRawString(b.toUByte().toString())
        }
    }

    override fun writeInt(i: Int) {
        if (quoted) {
            writeString(i.toUInt().toString())
        } else {
            writeRawString(i.toUInt().toString())
        }
    }

    override fun writeLong(l: Long) {
        if (quoted) {
            writeString(l.toULong().toString())
        } else {
            writeRawString(l.toULong().toString())
        }
    }

    override fun writeShort(s: Short) {
        if (quoted) {
            writeString(s.toUShort().toString())
        } else {
            writeRawString(s.toUShort().toString())
        }
    }
}
