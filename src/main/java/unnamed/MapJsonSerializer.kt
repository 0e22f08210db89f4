package unnamed

/**
 * Serializer for [JsonObject], serializes only instances of [JsonObject].
 * Delegates [descriptor] to the map serializer of [String] keys to json elements.
 */
@PublishedApi
internal object MapJsonSerializer : KSerializer<JsonObject> {

    /**
     * Reuses the map descriptor of String keys to JsonElement but reports the JsonObject serial
     * name, so formats see JsonObject instead of a plain map.
     */
    private object Descriptor : SerialDescriptor by MapSerializer(String.serializer(), JsonElementSerializer).descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }

    override val descriptor: SerialDescriptor = Descriptor

    override fun serialize(encoder: Encoder, value: JsonObject) {
        // verify runs before any encoding or decoding, so its checks apply on both paths.
        verify(encoder)
        MapSerializer(String.serializer(), JsonElementSerializer).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        verify(decoder)
        return JsonObject(MapSerializer(String.serializer(), JsonElementSerializer).deserialize(decoder))
    }
}
