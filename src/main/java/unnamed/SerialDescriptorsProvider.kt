package unnamed

/**
 * Creates a new [SerialDescriptor] for every item of the current object.
 */
class SerialDescriptorsProvider(private val size: Int, val className: String, val currentObject: ObjectArray) :
        () -> Array<SerialDescriptor> {
    /**
     * Builds a fresh array on each call; size must not exceed the item count or indexing throws.
     */
    override fun invoke(): Array<SerialDescriptor> =
        Array(size) { i ->
            SerialDescriptorImpl("$className.${currentObject.items[i]}", SerialKind.CONTEXTUAL, emptyArray())
        }
}
