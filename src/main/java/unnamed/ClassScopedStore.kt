/*
 * Gives each Class its own lazily created, empty ClassCacheEntry through ClassValue.
 */
package unnamed

internal class ClassScopedStore<T> : ClassValue<ClassCacheEntry<T>>() {
    /**
     * ClassValue keeps this result per class and reuses it on later get calls.
     */
    override fun computeValue(type: Class<*>): ClassCacheEntry<T> {
        return ClassCacheEntry<T>()
    }
}
