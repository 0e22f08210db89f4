/*
 * Collection serializer that reports its class name as kotlin.collections.LinkedHashSet; all other
 * behaviour comes from CollectionSerializer.
 */
package unnamed

internal class LinkedHashSetSerializer(descriptor: SerialDescriptor) :
    CollectionSerializer(descriptor) {

    override val className: String
        get() = "kotlin.collections.LinkedHashSet"
}
