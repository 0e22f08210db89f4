package unnamed

/**
 * An implementation of [Iterable] over the strings of a [PluginSerialDescriptor].
 * Every call to [iterator] creates a new iterator.
 */
internal class StringIterable(private val source: PluginSerialDescriptor) : Iterable<String> {

    /**
     * Iterates the descriptor's strings in reverse; each call returns a fresh, independent
     * iterator.
     */
    override fun iterator(): Iterator<String> {
        return ReverseArrayIterator(source)
    }
}
