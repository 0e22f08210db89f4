package unnamed

import kotlinx.serialization.SerializationException

/**
 * Serializer for `kotlin.Nothing`, which has no instances: both [serialize] and [deserialize]
 * always fail with [SerializationException].
 */
@PublishedApi
internal object NothingSerializer : ElementSerializer<Nothing> {
    /**
     * The descriptor is still required even though serialize can never receive a value.
     */
    override val descriptor: SerialDescriptor = NothingDescriptor

    override fun deserialize(decoder: Decoder): Nothing = throw SerializationException("'kotlin.Nothing' does not have instances")

    /**
     * No value of type Nothing exists, so this can only be reached through an unchecked cast.
     */
    override fun serialize(encoder: Encoder, value: Nothing)  = throw SerializationException("'kotlin.Nothing' cannot be serialized")
}
