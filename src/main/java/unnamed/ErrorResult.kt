package unnamed

/**
 * Result of a failed image request.
 *
 * @property image The image, if any.
 * @property request The [Request] that failed.
 * @property throwable The [Throwable] that triggered this result.
 */
data class ErrorResult(
    val image: Image?,
    override val request: Request,
    val throwable: Throwable
) : ImageResult
