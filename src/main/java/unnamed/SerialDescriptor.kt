/*
 * Describes a serializable type's structure: type-level name, kind and flags, plus per-element
 * name, descriptor, optionality and annotations looked up by index, with getElementIndex mapping a
 * name back to its index.
 */
package unnamed

import java.lang.annotation.Annotation
import kotlinx.serialization.descriptors.SerialKind

public interface SerialDescriptor {
    public fun getElementAnnotations(index: Int): List<Annotation>
    public fun getElementDescriptor(index: Int): SerialDescriptor
    public fun isElementOptional(index: Int): Boolean
    public fun getElementName(index: Int): String
    public fun getElementIndex(name: String): Int
    public val isNullable: Boolean
    public val annotations: List<Annotation>
    public val elementsCount: Int
    public val kind: SerialKind
    public val isInline: Boolean
    public val serialName: String
}
