/*
 * Descriptor for an inline class whose serializer is generated; it marks itself inline and
 * compares by structure rather than by identity.
 */
package unnamed

/**
 * Serial descriptor for an inline class backed by a generated serializer.
 */
@PublishedApi
internal class GeneratedInlineSerialDescriptor(
    name: String,
    generatedSerializer: WrappedSerializer
) : ListBacking(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equal only to another descriptor of this class that has the same serial name, equal
        // typeDescriptors contents and the same element count, and whose element descriptors match
        // serial name and kind at each index.
        return other is GeneratedInlineSerialDescriptor &&
                this.serialName == other.serialName &&
                other.isInline &&
                typeDescriptors.value.contentEquals(other.typeDescriptors.value) && this.elementsCount == other.elementsCount &&
                (0 until elementsCount).all { index ->
                    getElementDescriptor(index).serialName == other.getElementDescriptor(index).serialName &&
                            getElementDescriptor(index).kind == other.getElementDescriptor(index).kind
                }
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}
