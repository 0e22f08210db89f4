package unnamed

/**
 * A base class for text-based serial formats that serializes data as a string.
 *
 * It provides three main members:
 * - [encodeToString] for encoding the whole object as a string
 * - [decodeFromString] for decoding the whole object from a string
 * - [serializersModule] for providing the serializers module of this format
 */
public abstract class AbstractStringFormat(
    configuration: FormatConfiguration,
    override val serializersModule: SerializerRegistry
) : TextFormat {
    /**
     * A configuration of this format.
     */
    public val configuration: FormatConfiguration = configuration

    internal val stringPool = StringPool()

    /**
     * Deserializes the given [string] to a value of type [T] using provided [deserializer].
     */
    public fun <T> decodeFromString(string: String, deserializer: ElementSerializer<T>): T {
        // The lexer is checked for end of input after decoding, so trailing content after a
        // complete value makes decoding fail.
        val input = createLexer(this, string)
        val decoder = StreamingDecoder(this, DecodeMode.OBJ, input, deserializer.descriptor, null)
        val result = decoder.decodeSerializableValue(deserializer)
        input.expectEndOfInput()
        return result
    }

    /**
     * Serializes the given [value] into a string using given [serializer].
     */
    public fun <T> encodeToString(serializer: ElementSerializer<T>, value: T): String {
        val writer = ToStringWriter()
        // The writer's buffer goes back to the shared pool in finally, on success and when
        // encoding throws. The string is built before that release.
        try {
            encodeByWriter(
                this,
                writer,
                serializer,
                value
            )
            return writer.toString()
        } finally {
            SingletonProvider.pool.release(writer.buffer)
        }
    }

    /**
     * Default instance of [AbstractStringFormat] with the default configuration and module.
     */
    public companion object Default : AbstractStringFormat(FormatConfiguration(), TypeMapper2.instance)
}
