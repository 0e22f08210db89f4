/*
 * Tags each serialized element with a dotted name built from the tag on top of the stack and the
 * element name, and renders the stack as a path starting with $.
 */
package unnamed

abstract class PathNamingSerializer : TaggedCoder<String>() {

    final override fun getTag(descriptor: SerialDescriptor, index: Int): String = getNestedName(descriptor, index)

    /**
     * An empty parent yields just the child: "" and "id" give "id", while "user" and "id" give
     * "user.id".
     */
    open fun joinNames(parentName: String, childName: String): String =
        if (parentName.isEmpty()) childName else "$parentName.$childName"
    
    open fun getElementName(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index)

    fun getNestedName(descriptor: SerialDescriptor, index: Int): String {
        val elementName = getElementName(descriptor, index)
        return joinNames(tagStack.lastOrNull().orEmpty(), elementName)
    }
    
    val currentPath: String
        get() = if (tagStack.isEmpty()) "$" else tagStack.joinToString(prefix = "$.", separator = ".")
}
