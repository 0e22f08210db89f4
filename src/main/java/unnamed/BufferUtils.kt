/*
 * Byte-level helpers over Buffer2's circular chain of segments: comparing bytes across segment
 * boundaries, reading one line, and matching the buffer's start against a prebuilt Options trie.
 * Each helper walks the data, pos and limit of the current segment and jumps to next when pos
 * reaches limit.
 */
package unnamed

import java.io.EOFException

@JvmField
internal val HEX_DIGITS = "0123456789abcdef".toByteArray()

/**
 * Returns true if the bytes of [segment] starting at [segmentPos], following the segment chain,
 * are equal to `bytes[1..bytesLimit)`.
 */
internal fun rangeEquals(segment: Segment, segmentPos: Int, bytes: ByteArray, bytesLimit: Int): Boolean {
    var segment = segment
    var segmentPos = segmentPos
    var segmentLimit = segment.limit
    var segmentData = segment.data

    // Index 0 is never compared; the chain must hold at least bytesLimit - 1 bytes from
    // segmentPos, because next is assumed non-null.
    var i = 1
    while (i < bytesLimit) {
        if (segmentPos == segmentLimit) {
            segment = segment.next!!
            segmentData = segment.data
            segmentPos = segment.pos
            segmentLimit = segment.limit
        }

        if (segmentData[segmentPos] != bytes[i]) return false // byte lists differ.

        segmentPos++
        i++
    }

    return true
}

/**
 * Reads the line ending at [newline] and skips its `\n` or `\r\n` terminator.
 */
@Throws(EOFException::class)
internal fun Buffer2.readUtf8Line(newline: Long): String {
    // newline is the index of the '\n'; for "ab\r\n" it is 3 and byte 2 is '\r', so 2 bytes are
    // read and 2 skipped. The newline > 0 test keeps byteAt off index -1.
    return if (newline > 0 && byteAt(newline - 1) == '\r'.code.toByte()) {
        // Read everything until '\r\n', then skip the '\r\n'.
        val result = readString(newline - 1, Charsets.UTF_8)
        skip(2L)
        result
    } else {
        // Read everything until '\n', then skip the '\n'.
        val result = readString(newline, Charsets.UTF_8)
        skip(1L)
        result
    }
}

/**
 * Walks the trie of [options] along the bytes of this buffer. Returns:
 *
 *  - the index of the longest element of [options] that is a prefix of this buffer.
 *  - -1 if no element of [options] matches.
 *  - -2 if [afterEmpty] is set and the buffer is empty or runs out before the trie does.
 */
internal fun Buffer2.select(options: Options, afterEmpty: Boolean): Int {
    val head = this.head
        ?: return if (afterEmpty) -2 else -1

    var s: Segment? = head
    var data = head.data
    var pos = head.pos
    var limit = head.limit

    val trie = options.trie
    var triePos = 0

    var prefixIndex = -1

    navigateTrie@ while (true) {
        // Each node starts with its kind and an option index that matches if the buffer ends here,
        // or -1 if none; a negative kind means scan that many bytes, and a positive kind means
        // choose among that many bytes.
        val scanOrSelect = trie[triePos++]

        val possiblePrefixIndex = trie[triePos++]
        if (possiblePrefixIndex != -1) {
            prefixIndex = possiblePrefixIndex
        }

        // s is null once the last byte has been consumed; the header was read first, so this
        // node's prefix index still counts.
        if (s == null) {
            break@navigateTrie
        }

        val nextStep: Int

        if (scanOrSelect < 0) { // Scan
            val scanByteCount = scanOrSelect * -1
            val trieLimit = triePos + scanByteCount
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[triePos++]) {
                    // A mismatch inside the scan ends the search.
                    return prefixIndex
                }
                val scanComplete = triePos == trieLimit

                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    limit = s.limit
                    data = s.data
                    // Segments form a ring, so coming back to head means every byte has been read.
                    if (s === head) {
                        if (!scanComplete) break@navigateTrie // Buffer exhausted before the scan ended.
                        s = null // We were exhausted!
                    }
                }

                if (scanComplete) {
                    nextStep = trie[triePos]
                    break
                }
            }
        } else { // Select
            val selectChoiceCount = scanOrSelect
            val byte = data[pos++].toInt() and 0xff
            val selectLimit = triePos + selectChoiceCount
            while (true) {
                if (triePos == selectLimit) {
                    // None of the choices matches this byte.
                    return prefixIndex
                }
                if (byte == trie[triePos]) {
                    // Select nodes list their choice bytes, then one next step per choice; with 2
                    // choices, a match at triePos finds its step 2 entries later.
                    nextStep = trie[triePos + selectChoiceCount]
                    break
                }
                triePos++
            }

            if (pos == limit) {
                s = s.next!!
                pos = s.pos
                limit = s.limit
                data = s.data
                if (s === head) {
                    s = null // We were exhausted!
                }
            }
        }

        // Found an option, or another trie node to continue with.
        if (nextStep >= 0) return nextStep

        // A negative step encodes the position of the next node; for example, -12 continues at
        // trie index 12.
        triePos = -nextStep
    }

    // The buffer ran out before the trie did.
    if (afterEmpty) return -2
    return prefixIndex
}
