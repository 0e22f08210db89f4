/*
 * Gives the wrapped collection descriptor the fixed ArrayList serial name.
 */
package unnamed

internal class ArrayListDescriptor(original: SerialDescriptor) : CollectionSerializer(original) {
    override val serialName: String
        get() = "kotlin.collections.ArrayList"

}
