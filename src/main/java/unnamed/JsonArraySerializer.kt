/*
 * Serializes JsonArray as a list of JsonElement. Both directions first call the JSON-specific
 * decoder or encoder accessor, then delegate to a list serializer of JsonElementSerializer, and
 * decoding wraps the resulting list in JsonArray. JsonArrayDescriptor reports a non-nullable LIST
 * named after JsonArray and forwards per-element queries to that list serializer's descriptor.
 */
package unnamed

@PublishedApi
internal object JsonArraySerializer : ElementSerializer<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun deserialize(decoder: Decoder): JsonArray {
        decoder.asJsonDecoder()
        return JsonArray(TypeMapper.listSerializer(JsonElementSerializer).deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonArray) {
        encoder.asJsonEncoder()
        TypeMapper.listSerializer(JsonElementSerializer).serialize(encoder, value)
    }

    object JsonArrayDescriptor: SerialDescriptor {
        private val delegateDescriptor = TypeMapper.listSerializer(JsonElementSerializer).descriptor

        override val serialName: String = "kotlinx.serialization.json.JsonArray"

        override val isNullable: Boolean
            get() = false

        /**
         * Fixed at 1, whatever the length of the array.
         */
        override val elementsCount: Int
            get() = 1

        override val annotations: List<Annotation>
            get() = emptyList()

        override val kind: SerialKind
            get() = StructureKind.LIST

        override val isInline: Boolean
            get() = false

        override fun getElementAnnotations(index: Int): List<Annotation> {
            return delegateDescriptor.getElementAnnotations(index)
        }

        override fun getElementDescriptor(index: Int): SerialDescriptor {
            return delegateDescriptor.getElementDescriptor(index)
        }

        // List elements are never optional; the delegate still sees the index.
        override fun isElementOptional(index: Int): Boolean {
            delegateDescriptor.isElementOptional(index)
            return false
        }

        /**
         * Element 3 is named "3"; the reverse lookup below is left to the delegate.
         */
        override fun getElementName(index: Int): String = index.toString()

        override fun getElementIndex(name: String): Int =
            delegateDescriptor.getElementIndex(name)

    }
}
