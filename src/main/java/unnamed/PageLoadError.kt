package unnamed

import java.util.HashMap

class PageLoadError(errorBuilder: ErrorBuilder, code: Int, userInfo: HashMap<String?, Any?>) : BaseError(errorBuilder, DomainIdentifiers.TYPE, code, userInfo) {

    companion object Factory {
        /**
         * Error shown when a content cannot be displayed, with error code 12.
         * @param errorBuilder error builder.
         * @return PageLoadError instance.
         */
        fun contentUnavailable(errorBuilder: ErrorBuilder): PageLoadError {
            val userInfo = hashMapOf<String?, Any?>()
            // The user-facing strings are French and are stored under fixed keys that readers look
            // up.
            userInfo.put("title_key", "Impossible d’afficher ce contenu")
            userInfo.put("message_key", "Une erreur est survenue empêchant d’accéder au contenu. Veuillez réessayer ultérieurement.")
            return PageLoadError(errorBuilder, 12, userInfo)
        }

        /**
         * Page loading error, with error code 14 in alternate mode, else 10.
         * @param errorBuilder error builder.
         * @param underlyingError error
         * @return PageLoadError instance.
         */
        fun pageLoadFailed(errorBuilder: ErrorBuilder, underlyingError: BaseError?): PageLoadError {
            val userInfo = hashMapOf<String?, Any?>()
            userInfo.put("title_key", "La page n’a pas pu se charger.")
            userInfo.put("message_key", "Veuillez relancer le chargement de la page ou vérifier votre connexion internet.")
            // The underlying error may be null and is still stored under its key.
            userInfo.put("lmd_error_underlying_error_key", underlyingError)
            // Alternate mode changes only the code, from 10 to 14, and the text is identical in
            // both modes.
            if (errorBuilder.isEnabled()) {
                return PageLoadError(errorBuilder, 14, userInfo)
            }
            return PageLoadError(errorBuilder, 10, userInfo)
        }
    }

    /**
     * This runs after the factory has filled userInfo, so the domain key is set last and overrides
     * any earlier value. Every instance registers itself with its builder, including instances
     * created outside these factories.
     */
    init {
        userInfo.put("domain_identifier_key", DomainIdentifiers.IDENTIFIER)
        errorBuilder.attach(this)
    }
}
