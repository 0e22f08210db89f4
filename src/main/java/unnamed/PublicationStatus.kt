/*
 * Closed set of issue states. A when over PublicationStatus must cover Downloaded,
 * WaitingForDownload, Progress and Error, while one over Default covers only the first two.
 */
package unnamed

import java.util.Date

/**
 * State of a magazine issue in the reader's download queue, as shown on the issue lists.
 */
sealed class PublicationStatus {
    /** The statuses an issue rests in when nothing is running for it. */
    sealed class Default : PublicationStatus()

    object Downloaded : Default()

    data class WaitingForDownload(val date: Date) : Default()

    data class Progress(val progress: Float) : PublicationStatus()

    data class Error(val message: String?) : PublicationStatus()
}
