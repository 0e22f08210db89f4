/*
 * Describes a primitive type by serial name and kind. It reports zero elements, no annotations,
 * not inline and not nullable, and any query about an element throws IllegalStateException through
 * error(). Equality and hashing use only the name and the kind, so two descriptors built with the
 * same values match as map keys.
 */
package unnamed

internal class PrimitiveSerialDescriptor(
    private val serialName: String,
    private val kind: ConsentStep,
) : SerialDescriptor {

    override fun getElementAnnotations(index: Int): List<Annotation> {
        error("Primitive descriptor does not have elements")
    }

    override fun getAnnotations(): List<Annotation> {
        return emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementIndex(name: String): Int {
        error("Primitive descriptor does not have elements")
    }

    override fun getElementName(index: Int): String {
        error("Primitive descriptor does not have elements")
    }

    /**
     * With zero elements there is no valid index, and the index-based methods here always throw.
     */
    override fun getElementsCount(): Int {
        return 0
    }

    override fun getKind(): SerialKind {
        return kind
    }

    override fun isElementOptional(index: Int): Boolean {
        error("Primitive descriptor does not have elements")
    }

    override fun getSerialName(): String {
        return serialName
    }

    override fun isInline(): Boolean {
        return false
    }

    override fun isNullable(): Boolean {
        return false
    }

    /**
     * The identity check comes first; otherwise the other object must be the same class, with an
     * equal name and kind.
     */
    override fun equals(other: Any?): Boolean = this === other || other is PrimitiveSerialDescriptor &&
        serialName == other.serialName &&
        kind == other.kind

    /**
     * Combines the name hash with 31 times the kind hash; for example, hashes 10 and 2 give 72.
     */
    override fun hashCode(): Int = serialName.hashCode() + 31 * kind.hashCode()

    /**
     * Only the serial name is shown, not the kind.
     */
    override fun toString(): String = "PrimitiveDescriptor($serialName)"
}
