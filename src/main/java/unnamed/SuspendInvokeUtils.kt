package unnamed

/**
 * Invokes [function] on [receiver] with [cause]; an error it throws carries [cause] as suppressed.
 */
suspend fun invokeSuppressingErrors(
    receiver: Collector,
    function: suspend Collector.(Throwable?) -> Unit,
    cause: Throwable?,
) {
    try {
        receiver.function(cause)
    } catch (error: Throwable) {
        // A cause that is the thrown error itself is not added, since a throwable cannot suppress
        // itself.
        if (cause != null && cause !== error) {
            error.addSuppressed(cause)
        }
        throw error
    }
}
