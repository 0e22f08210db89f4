/*
 * Serial descriptor of kind PLUGIN that builds its element descriptors lazily. Its equality, hash
 * and text form come from its serial name plus the element names it yields.
 */
package unnamed

import kotlin.PublishedApi

@PublishedApi
internal class PluginSerialDescriptor(name: String, elementsCount: Int) :
    ListBacking(name, null, elementsCount) {

    override val kind: SerialKind = SerialKind.PLUGIN

    /**
     * Built on the first getElementDescriptor call, not at construction; an index outside the
     * array throws.
     */
    private val elementDescriptors: Array<SerialDescriptor> by lazy(
        ElementDescriptorsInitializer(elementsCount, name, this)
    )

    // equals is overridden to perform structural equality checks so that two descriptors
    // that were created separately, but represent the same serial descriptor, are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SerialDescriptor) return false
        if (other.kind != SerialKind.PLUGIN) return false
        if (serialName != other.serialName) return false
        return collectElementNames(this) == collectElementNames(other)
    }

    override fun hashCode(): Int {
        val nameHashCode = serialName.hashCode()
        var elementsHashCode = 1
        val iterator = ElementNamesIterator(this)
        while (iterator.hasNext()) {
            val elementName = iterator.next()
            // Polynomial hash with base 31 over the element names, with null counting as 0,
            // combined with the name hash. Descriptors that are equal by name and elements
            // therefore share a hash.
            elementsHashCode = elementsHashCode * 31 + (elementName?.hashCode() ?: 0)
        }
        return nameHashCode * 31 + elementsHashCode
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun toString(): String =
        ElementNamesIterable(this).joinToString(", ", prefix = "$serialName(", postfix = ")")
}
