/*
 * An Int shared flow that also exposes its latest buffered element as a state value and supports
 * atomic increments under the instance lock.
 */
package unnamed

class IntSharedStateFlow(
    replay: Int,
    bufferCapacity: Int,
    onBufferOverflow: BufferOverflow,
) : AbstractSharedFlow<Int>(replay, bufferCapacity, onBufferOverflow), ReadonlyStateFlow<Int> {

    // the last replayed element of the buffer
    override val value: Int
        get() { synchronized(this) { return getBufferAt(buffer!!, replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Int } }

    /**
     * The read and updateValue happen inside one lock, so concurrent increments on this instance
     * do not lose updates.
     */
    fun increment(by: Int) {
        synchronized(this) {
            updateValue((getBufferAt(buffer!!, replayIndex + (head + bufferSize - replayIndex).toInt() - 1L) as Int) + by)
        }
    }
}
