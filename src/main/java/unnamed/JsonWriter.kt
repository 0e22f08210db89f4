/*
 * Builds JSON text in a growable char array obtained from CharArrayPool. Characters, names and
 * longs are copied raw, while strings are quoted and escaped using EscapeTable. writeString first
 * copies the text whole, then scans it and switches to a slower escaping loop only from the first
 * character that needs one. The size field marks the filled prefix that toString returns.
 */
package unnamed

class JsonWriter : PrimitiveWriter {
    var size = 0
    var buffer: CharArray = CharArrayPool.obtain(128)

    override fun writeChar(c: Char) {
        ensureCapacity(size, 1)
        buffer[size++] = c
    }

    override fun writeString(text: String) {
        // Room for the text plus two quote characters, so a 5-char string reserves 7.
        val required = text.length + 2
        ensureCapacity(this.size, required)
        val chars = this.buffer
        val start = this.size
        val contentStart = start + 1
        chars[start] = '"'
        val length = text.length
        text.toCharArray(chars, contentStart, 0, length)
        val contentEnd = length + contentStart
        var position = contentStart
        while (true) {
            if (position < contentEnd) {
                val c = chars[position]
                val markers = EscapeTable.escapeMarkers
                // A nonzero marker means the character must be escaped; codes past the end of the
                // table are always written as they are.
                if (c.code < markers.size && markers[c.code].toInt() != 0) {
                    // First character needing an escape: rewrite the rest of the text escaped
                    val textLength = text.length
                    // Restarts from the same character in the source text; position still points
                    // at its raw copy, so escaped output overwrites the buffer from there on.
                    var index = position - contentStart
                    while (index < textLength) {
                        ensureCapacity(position, 2)
                        val ch = text[index]
                        val table = EscapeTable.escapeMarkers
                        if (ch.code < table.size) {
                            val marker = table[ch.code].toInt()
                            if (marker != 0) {
                                // Marker 1 selects a whole replacement from escapeStrings; any
                                // other nonzero marker is the letter written after a backslash.
                                if (marker == 1) {
                                    val escape = EscapeTable.escapeStrings[ch.code]!!
                                    ensureCapacity(position, escape.length)
                                    val dest = this.buffer
                                    escape.toCharArray(dest, position, 0, escape.length)
                                    position += escape.length
                                    this.size = position
                                } else {
                                    val dest = this.buffer
                                    dest[position] = '\\'
                                    dest[position + 1] = marker.toChar()
                                    position += 2
                                    this.size = position
                                }
                                index++
                                continue
                            }
                        }
                        this.buffer[position] = ch
                        position++
                        index++
                    }
                    ensureCapacity(position, 1)
                    this.buffer[position] = '"'
                    this.size = position + 1
                    return
                }
                position++
            } else {
                // No character needed escaping, so the closing quote goes right after the copied
                // text.
                chars[contentEnd] = '"'
                this.size = contentEnd + 1
                return
            }
        }
    }

    /**
     * Copies text verbatim, with no quotes or escaping; writeLong reuses this for the decimal
     * digits.
     */
    override fun writeName(text: String) {
        val length = text.length
        if (length == 0) return

        ensureCapacity(size, length)
        val chars = buffer
        text.toCharArray(chars, size, 0, text.length)
        size += length
    }

    override fun writeLong(value: Long) = writeName(value.toString())

    /**
     * Grows to the larger of the requirement and twice the offset, and also grows when the
     * requirement exactly equals the size. For example, offset 200 and extra 2 on a 201-char
     * buffer grow it to 400.
     */
    fun ensureCapacity(offset: Int, extra: Int) {
        val required = extra + offset
        val current = buffer
        if (current.size <= required) {
            buffer = current.copyOf(maxOf(required, offset * 2))
        }
    }

    override fun toString(): String = String(buffer, 0, size)
}
