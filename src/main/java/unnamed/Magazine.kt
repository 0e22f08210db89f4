package unnamed

import java.util.Date

/**
 * Data for a single magazine
 *
 * @property identity The identity key of the magazine
 * @property publicationDate The publication date of the magazine
 * @property thumbnailPath The path to the thumbnail image of the magazine
 * @property status The status of the magazine
 */
data class Magazine(
    val identity: IssueKey,
    val publicationDate: Date,
    val thumbnailPath: String,
    val status: PublicationStatus.Default
)
