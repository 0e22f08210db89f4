/*
 * Wraps one serializer only to report it as its single child serializer, with no type-parameter
 * serializers; its descriptor, serialize and deserialize all throw IllegalStateException.
 */
package unnamed

class WrappedSerializer(val serializer: ElementSerializer<Any>) : GeneratedElementSerializer<Any> {
    override fun childSerializers(): Array<ElementSerializer<*>> {
        return arrayOf(serializer)
    }

    override fun typeParametersSerializers(): Array<ElementSerializer<*>> {
        return SerializerArrays.empty
    }

    override val descriptor: SerialDescriptor
        get() = throw IllegalStateException("unsupported")

    override fun deserialize(decoder: JsonDecoder): Any {
        throw IllegalStateException("unsupported")
    }

    override fun serialize(encoder: Encoder, value: Any) {
        throw IllegalStateException("unsupported")
    }
}
