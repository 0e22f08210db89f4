/*
 * Builds domain errors for content-loading and authentication failures, each with a fixed code and
 * a French user-facing title and message in its userInfo map. The companion factories fill
 * userInfo and call the constructor, whose init block stamps the domain identifier and registers
 * the error with the supplied Consentable.
 */
package unnamed

import unnamed.ErrorEvent as LmdError2

class DomainError2(
    errorBuilder: Consentable,
    code: Int,
    userInfo: HashMap<String, Any?>
) : BaseError(errorBuilder, DomainIdentifiers.TYPE, code, userInfo as Map<String?, Any?>) {

    /**
     * Runs after the BaseError constructor has received userInfo; it adds the domain identifier
     * key and then calls attach, so every instance is registered with its builder as soon as it is
     * built.
     */
    init {
        userInfo["domain_identifier_key"] = DomainIdentifiers.IDENTIFIER

        errorBuilder.attach(this)
    }

    companion object {

        /**
         * Code 10: the title plus a message asking the user to check the connection and retry,
         * with the underlying error kept under its own key.
         */
        fun pageLoadFailed(errorBuilder: Consentable, underlyingError: BaseError?): DomainError2 {
            val userInfo: HashMap<String, Any?> = hashMapOf(
                "title_key" to "Impossible de récupérer ce contenu",
                "message_key" to "La page n’a pas pu être chargée car la requête a échoué. " +
                        "Veuillez vérifier votre connexion Internet et réessayer.",
                "lmd_error_underlying_error_key" to underlyingError
            )
            return DomainError2(errorBuilder, 10, userInfo)
        }

        /**
         * Code 11: same title as pageLoadFailed, but no message_key entry.
         */
        fun fetchFailed(errorBuilder: Consentable, underlyingError: BaseError?): DomainError2 {
            val userInfo: HashMap<String, Any?> = hashMapOf(
                "title_key" to "Impossible de récupérer ce contenu",
                "lmd_error_underlying_error_key" to underlyingError
            )
            return DomainError2(errorBuilder, 11, userInfo)
        }

        fun authenticationError(errorBuilder: Consentable, underlyingError: BaseError?): DomainError2 {
            // Starts from the first unwrapped level, so underlyingError itself is not tested; a
            // null error, or one that unwraps to null, skips the loop.
            var current = underlyingError?.let { AnalyticsMapper.unwrap(it) }
            var userIsDisconnected = false
            // Walks down the wrapped chain until an ErrorEvent with code 130 turns up or unwrap
            // returns null; for example, A wrapping B, where B is such an event, yields the
            // reconnect message.
            while (current != null && !userIsDisconnected) {
                if (current is LmdError2 && current.code == 130) {
                    userIsDisconnected = true
                }
                current = AnalyticsMapper.unwrap(current)
            }

            val errorMessage = if (userIsDisconnected) {
                "Nous rencontrons un problème pour vous authentifier. "+
                        "Veuillez vous reconnecter."
            }
            else
            {
                "La page n’a pas pu être chargée car la requête a échoué. "+
                        "Veuillez vérifier votre connexion Internet et réessayer."
            }

            val userInfo: HashMap<String, Any?> = hashMapOf(
                "title_key" to "Impossible d’afficher ce contenu",
                "message_key" to errorMessage,
                "lmd_error_message_ommits_readable_identifier" to true,
                "lmd_error_underlying_error_key" to underlyingError
            )
            return DomainError2(errorBuilder, 20, userInfo)
        }

        /**
         * Code 21: no underlying error, and the readable-identifier flag is absent;
         * unavailableContentOmitIdentifier builds the same error with that flag set and code 22.
         */
        fun unavailableContent(errorBuilder: Consentable): DomainError2 {
            val userInfo: HashMap<String, Any?> = hashMapOf(
                "title_key" to "Impossible d’afficher ce contenu",
                "message_key" to "Une erreur est survenue empêchant d’accéder au contenu. " +
                        "Veuillez réessayer ultérieurement.",
                "lmd_error_underlying_error_key" to null
            )
            return DomainError2(errorBuilder, 21, userInfo)
        }

        fun unavailableContentOmitIdentifier(errorBuilder: Consentable): DomainError2 {
            val userInfo: HashMap<String, Any?> = hashMapOf(
                "title_key" to "Impossible d’afficher ce contenu",
                "message_key" to "Une erreur est survenue empêchant d’accéder au contenu. " +
                        "Veuillez réessayer ultérieurement.",
                "lmd_error_message_ommits_readable_identifier" to true,
                "lmd_error_underlying_error_key" to null
            )
            return DomainError2(errorBuilder, 22, userInfo)
        }
    }
}
