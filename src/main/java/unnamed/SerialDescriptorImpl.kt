/*
 * Describes a serializable type from the element names, descriptors, annotations and optional
 * flags collected by a SerialDescriptorBuilder, copied into arrays indexed by element position.
 * Name lookups go through a name-to-index map, and index lookups read the arrays directly, so an
 * out-of-range index throws. Equality compares the serial name, type parameters, element count and
 * each element's serial name and kind, and the hash code is computed once on first use.
 */
package unnamed

internal class SerialDescriptorImpl(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: SerialDescriptorBuilder
) : SerialDescriptor, KeySetProvider {

    override val annotations: List<Annotation> = builder.annotations

    /**
     * Duplicate names collapse in this set but remain in elementNamesArray.
     */
    private val elementNames: HashSet<String> = builder.elementNames.toHashSet()

    @Suppress("UNCHECKED_CAST")
    private val elementNamesArray: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SerialDescriptor> = builder.elementDescriptors.toArray()

    @Suppress("UNCHECKED_CAST")
    private val elementAnnotations: Array<List<Annotation>> =
        builder.elementAnnotations.toTypedArray()

    private val elementOptional: BooleanArray = builder.elementOptional.toBooleanArray()
    /**
     * If a name repeats, toMap keeps the index of its last occurrence.
     */
    private val elementIndices: Map<String, Int> = elementNamesArray.mapIndexed { i, name -> name to i }.toMap()

    private val typeParameterDescriptors: Array<SerialDescriptor> = typeParameters.toArray()
    private val hashCodeDelegate = lazy { SerialDescriptorHashCode(this) }

    override val keys: Set<String> get() = elementNames

    // -3 marks a name that is not an element of this descriptor
    override fun getElementIndex(name: String) = elementIndices[name] ?: -3

    override fun getElementName(index: Int) = elementNamesArray[index]

    override fun getElementAnnotations(index: Int) = elementAnnotations[index]

    override fun getElementDescriptor(index: Int) = elementDescriptors[index]

    override fun isElementOptional(index: Int) = elementOptional[index]

    override fun equals(other: Any?): Boolean = this === other ||
        other is SerialDescriptorImpl &&
        serialName == other.serialName &&
        typeParameterDescriptors.contentEquals(other.typeParameterDescriptors) &&
        elementsCount == other.elementsCount &&
        (0 until elementsCount).all {
            // Elements are compared only by serial name and kind, so their own nested elements are
            // never walked.
            getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
        }

    override fun hashCode(): Int = hashCodeDelegate.value

    /**
     * For example, Point with elements x and y whose descriptors are named Int prints as "Point(x:
     * Int, y: Int)".
     */
    override fun toString(): String = (0 until elementsCount).joinToString(
        prefix = "$serialName(",
        postfix = ")",
        separator = ", "
    ) {
        "${getElementName(it)}: ${getElementDescriptor(it).serialName}"
    }
}
