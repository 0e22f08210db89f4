package unnamed

/**
 * Writes a JSON stream where strings can be optionally be forced to be not quoted.
 */
internal class OptionalQuotingWriter(
    writer: PrimitiveWriter,
    val quoted: Boolean
) : JsonStreamWriter(writer) {
    override fun writeString(value: String) {
        if (quoted) {
            super.writeString(value)
        } else {
            // When quoted is false, the value is written raw, without surrounding quotes.
            writeRawString(value)
        }
    }
}
