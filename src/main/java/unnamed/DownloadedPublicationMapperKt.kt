/*
 * Converts an SDK downloaded publication into a Magazine. It keys the Magazine by content package
 * and publication ids and always marks it Downloaded.
 */
package unnamed

import com.ixtazo.twipe_sdk.exposed.model.DownloadedPublication

fun DownloadedPublication.toPublicationModel(): Magazine {
    return Magazine(
        identity = IssueKey(
            contentPackageId = contentPackageId,
            publicationId = publicationId
        ),
        publicationDate = publicationDate,
        thumbnailPath = thumbnailPath,
        status = PublicationStatus.Downloaded
    )
}
