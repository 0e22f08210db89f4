/*
 * Serializes Unit by delegating the descriptor, encoding and decoding to an
 * ObjectInstanceSerializer built around the Unit object.
 */
package unnamed

@PublishedApi
internal object UnitSerializer2 : ElementSerializer<Unit> {
    private val objectSerializer = ObjectInstanceSerializer(Unit)
    override val descriptor: SerialDescriptor get() = objectSerializer.descriptor
    override fun serialize(encoder: Encoder, value: Unit) = objectSerializer.serialize(encoder, value)
    override fun deserialize(decoder: Decoder2) = objectSerializer.deserialize(decoder)
}
