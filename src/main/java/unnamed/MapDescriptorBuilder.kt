/*
 * Adds two elements to a descriptor builder, "key" and then "value", each taking its descriptor
 * from the matching element serializer.
 */
package unnamed

class MapDescriptorBuilder(
    @JvmField val keySerializer: ElementSerializer,
    @JvmField val valueSerializer: ElementSerializer,
) : (SerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: SerialDescriptorBuilder) {
        builder.element("key", keySerializer.descriptor)
        builder.element("value", valueSerializer.descriptor)
    }
}
