package unnamed

/** Why a refresh of the embedded contents did not complete. */
sealed class UpdateEmbeddedContentFailure {
    /** [failedCount] contents could not be fetched and are worth fetching again later. */
    class NeedRetry(val failedCount: Int) : UpdateEmbeddedContentFailure()
}
