/*
 * Builds magazine-download errors on top of BaseError, each one a numeric code plus a userInfo map
 * holding message text and an optional underlying error. The companion factories fix the code and
 * the French message for each failure case. The constructor then tags the map with the download
 * domain identifier and hands the finished error to the ErrorBuilder.
 */
package unnamed

class MagazineDownloadError(
    errorBuilder: ErrorBuilder,
    code: Int,
    userInfo: HashMap<String?, Any?>
) : BaseError(errorBuilder, MagazineDownloadDomain.domain, code, userInfo) {

    init {
        // Written here rather than by each factory, so every instance carries the domain
        // identifier whatever map it was given; an existing entry under this key is overwritten.
        userInfo["domain_identifier_key"] = MagazineDownloadDomain.identifier

        // Runs after the identifier is set, so the builder receives the error with its full
        // userInfo.
        errorBuilder.attach(this)
    }

    companion object Factory {

        /**
         * The four factories taking an underlying error share one shape: a code, a message, a flag
         * saying the error wraps another, and that error, which may be null.
         */
        fun createDownloadError(errorBuilder: ErrorBuilder, error: BaseError?): MagazineDownloadError = MagazineDownloadError(
            errorBuilder = errorBuilder,
            code = 10,
            userInfo = hashMapOf(
                "message_key" to "Une erreur s’est produite lors du téléchargement du magazine.",
                "lmd_error_code_includes_underlying_error" to true,
                "lmd_error_underlying_error_key" to error
            )
        )

        fun createConcurrentAccessError(errorBuilder: ErrorBuilder, error: BaseError?): MagazineDownloadError =
            MagazineDownloadError(
                errorBuilder = errorBuilder,
                code = 125,
                userInfo = hashMapOf(
                    "message_key" to "Vous avez atteint le nombre total d'accès simultanés pour cet abonnement. Veuillez réessayer plus tard.",
                    "lmd_error_code_includes_underlying_error" to true,
                    "lmd_error_underlying_error_key" to error
                )
            )

        fun createDeviceLimitError(errorBuilder: ErrorBuilder, error: BaseError?): MagazineDownloadError =
            MagazineDownloadError(
                errorBuilder = errorBuilder,
                code = 111,
                userInfo = hashMapOf(
                    "message_key" to "Vous avez atteint la limite du nombre d'appareils distincts autorisés à consulter cette publication.",
                    "lmd_error_code_includes_underlying_error" to true,
                    "lmd_error_underlying_error_key" to error
                )
            )

        fun createNotSubscribedError(errorBuilder: ErrorBuilder, error: BaseError?): MagazineDownloadError = MagazineDownloadError(
            errorBuilder = errorBuilder,
            code = 124,
            userInfo = hashMapOf(
                "message_key" to "L'accès à ce contenu n'est pas inclus dans votre offre d'abonnment. Pour y accéder, vous pouvez changer d'offre. Consultez notre FAQ pour en savoir plus.",
                "lmd_error_code_includes_underlying_error" to true,
                "lmd_error_underlying_error_key" to error
            )
        )

        /**
         * Only factory that also sets a title; the underlying-error entry is present but null.
         */
        fun createMultipleDownloadsError(errorBuilder: ErrorBuilder) = MagazineDownloadError(
            errorBuilder = errorBuilder,
            code = 11,
            userInfo = hashMapOf(
                "title_key" to "Téléchargments multiples",
                "message_key" to "Veuillez attendre la finalisation de l’ensemble des téléchargments entamés.",
                "lmd_error_code_includes_underlying_error" to true,
                "lmd_error_underlying_error_key" to null
            )
        )

        /**
         * Carries no message, title or wrap flag, just a null underlying-error entry beside the
         * domain identifier added in init.
         */
        fun createUnknownError(errorBuilder: ErrorBuilder) = MagazineDownloadError(
            errorBuilder = errorBuilder,
            code = 1,
            userInfo = hashMapOf("lmd_error_underlying_error_key" to null)
        )

    }

}
