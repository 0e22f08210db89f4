/*
 * Only hasNext can suspend, so next never waits.
 */
package unnamed

interface SuspendingIterator<out E> {
    suspend fun hasNext(): Boolean
    operator fun next(): E
}
