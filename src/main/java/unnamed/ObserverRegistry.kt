/*
 * Holds configuration observers in a LinkedHashSet, keeping insertion order and ignoring
 * duplicates.
 */
package unnamed

class ObserverRegistry {
    val observers = LinkedHashSet<ConfObserver>()
}
