/*
 * Walks a descriptor's elements with a countdown index.
 */
package unnamed

class ReverseArrayIterator(val source: PluginSerialDescriptor) : Iterator<Any?> {
    var index: Int = source.size

    override fun hasNext(): Boolean {
        return index > 0
    }

    /**
     * Index counts down while the position counts up, so with size 3 the calls return elements 0,
     * 1 and 2.
     */
    override fun next(): Any? = source.elements[source.size - index--]
}
