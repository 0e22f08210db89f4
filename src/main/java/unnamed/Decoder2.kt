package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder

/**
 * Values are read one by one in the order the caller asks for them. A nullable value is read only
 * after decodeNotNullMark says it is present. decodeEnum returns the constant's index in
 * descriptor, not the constant itself.
 */
public interface Decoder2 {
    /**
     * Starts decoding a structure described by [descriptor].
     */
    public fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    /**
     * Returns whether the next value is not null.
     */
    public fun decodeNotNullMark(): Boolean

    /**
     * Decodes a null value.
     */
    public fun decodeNull(): Nothing?

    /**
     * Decodes boolean value.
     */
    public fun decodeBoolean(): Boolean

    /**
     * Decodes byte value.
     */
    public fun decodeByte(): Byte

    /**
     * Decodes short value.
     */
    public fun decodeShort(): Short

    /**
     * Decodes int value.
     */
    public fun decodeInt(): Int

    /**
     * Decodes long value.
     */
    public fun decodeLong(): Long

    /**
     * Decodes float value.
     */
    public fun decodeFloat(): Float

    /**
     * Decodes double value.
     */
    public fun decodeDouble(): Double

    /**
     * Decodes char value.
     */
    public fun decodeChar(): Char

    /**
     * Decodes string value.
     */
    public fun decodeString(): String

    /**
     * Returns a decoder for an inline value described by [descriptor].
     */
    public fun decodeInline(descriptor: SerialDescriptor): Decoder2

    /**
     * Decodes a value with the given [deserializer].
     */
    public fun <T : Any?> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    /**
     * Decodes an enum value described by [descriptor].
     */
    public fun decodeEnum(descriptor: SerialDescriptor): Int
}
