package unnamed

/**
 * Sending side of a channel of [E] elements: [send] suspends, [offer] does not.
 */
interface MessageChannel<E> {
    fun setOnCloseHandler(handler: ResumeOnFailure)

    val isClosed: Boolean

    /**
     * Unlike send, this never suspends; the result describes the outcome instead of throwing.
     */
    fun offer(element: E): Any

    fun close(cause: Throwable?): Boolean

    suspend fun send(element: E)
}
