/*
 * Provides hex formatting for bytes and ints, an offset/count bounds check and byte-range
 * comparison.
 */
package unnamed

public const val defaultSentinel: Int = -1234567890

internal val defaultCursor = SegmentBuffer.Cursor()

/**
 * Always two digits; the high nibble is masked after shifting, so byte -1 reads digits[15] twice.
 */
internal fun byteToHex(b: Byte): String {
    val digits = hexDigitChars
    return charArrayOf(digits[b.toInt() shr 4 and 0xf], digits[b.toInt() and 0xf]).concatToString()
}

internal fun intToHex(i: Int): String {
    // Zero needs its own case because skipping leading zeros would leave an empty string; for
    // example, 0x1A fills eight digits 0000001A and is trimmed to 1A.
    if ((i == 0)) {
        return "0"
    }

    val digits = hexDigitChars
    val result = charArrayOf(
        digits[i shr 28 and 0xf],
        digits[i shr 24 and 0xf],
        digits[i shr 20 and 0xf],
        digits[i shr 16 and 0xf],
        digits[i shr 12 and 0xf],
        digits[i shr 8 and 0xf],
        digits[i shr 4 and 0xf],
        digits[i and 0xf]
    )
    // Skip leading zeros.
    var firstNonZero = 0
    while (firstNonZero < 8 && result[firstNonZero] == '0') {
        firstNonZero++
    }
    return result.concatToString(firstNonZero, 8)
}

public fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // OR-ing offset and byteCount is negative if either one is, and size - offset < byteCount
    // avoids overflowing offset + byteCount; for example, size 10, offset 4 and count 7 throws.
    if (((offset or byteCount) < 0L || offset > size || size - offset < byteCount)) {
        throw ArrayIndexOutOfBoundsException(
            "size=$size offset=$offset byteCount=$byteCount"
        )
    }
}

public fun rangeEquals(
    a: ByteArray,
    segmentPos: Int,
    b: ByteArray,
    offset: Int,
    byteCount: Int,
): Boolean {
    for (index in 0 until byteCount) {
        if (a[index + segmentPos] != b[index + offset]) {
            return false
        }
    }

    return true
}

internal fun ByteString.orDefaultSize(size: Int): Int {
    return if ((size == defaultSentinel)) this.size else size
}
