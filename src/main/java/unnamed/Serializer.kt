/*
 * Describes a value's shape with a descriptor and writes values to an Encoder.
 */
package unnamed

import kotlinx.serialization.encoding.Encoder

public interface Serializer<T> {
    public val descriptor: SerialDescriptor

    public fun serialize(encoder: Encoder, value: T)

}
