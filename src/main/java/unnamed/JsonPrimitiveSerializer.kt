/*
 * Reads any JSON element and accepts it only if it is a JsonPrimitive, and writes JsonNull and
 * literal values through separate serializers; the descriptor reports a STRING primitive.
 */
package unnamed

@PublishedApi
internal object JsonPrimitiveSerializer : ElementSerializer<JsonPrimitive> {
    override val descriptor: SerialDescriptor =  SerialDescriptorFactory.buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING, emptyArray()) {
    }

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        val result = decoder.asJsonDecoder().decodeJsonElement()
        // A JsonObject or JsonArray here throws a decoding exception naming its actual class, with
        // offset -1.
        if (result !is JsonPrimitive) throw JsonExceptions.decodingException(
            "Unexpected JSON element, expected JsonPrimitive, had ${result::class}",
            result.toString(),
            -1
        )
        return result
    }

    override fun serialize(encoder: Encoder, value: JsonPrimitive) {
        encoder.asJsonEncoder()
        when (value) {
            is JsonNull -> encoder.encodeSerializableValue(JsonNullSerializer, JsonNull)
            else -> encoder.encodeSerializableValue(JsonLiteralSerializer, value as TextBody)
        }
    }
}
