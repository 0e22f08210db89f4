/*
 * Serializes a sealed JSON element type by sending each concrete kind to its own serializer, and
 * reads elements back through a JSON decoder.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException
import kotlin.PublishedApi

@PublishedApi
internal object JsonElementSerializer : ValueSerializer<SerializedValue> {
    /**
     * The descriptor is named after kotlinx JsonElement, with sealed kind and no type arguments.
     */
    override val descriptor: TypeDescriptor = SerialDescriptorFactory
        .buildDescriptor("kotlinx.serialization.json.JsonElement",
            PolymorphicTypeKind.Sealed,
            arrayOf<TypeDescriptor>(),
            JsonElementDescriptorBuilder())

    override fun deserialize(decoder: ValueDecoder): SerializedValue {
        // The decoder is converted to a JSON decoder, and its decodeElement result is returned
        // unchanged.
        return JsonMapHelper.toJsonDecoder(decoder).decodeElement()
    }

    override fun serialize(encoder: ValueEncoder, value: SerializedValue) {
        // This runs before dispatch, so its check applies to every kind.
        JsonMapHelper.checkEncoder(encoder)
        // Primitives, maps and arrays each go to their own serializer, and any other subtype
        // throws NoWhenBranchMatchedException.
        when (value) {
            is PrimitiveValue -> encoder.encodeSerializableValue(PrimitiveValueSerializer, value)
            is JsonMapWrapper -> encoder.encodeSerializableValue(MapJsonSerializer, value)
            is ArrayValue -> encoder.encodeSerializableValue(ArrayValueSerializer, value)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
