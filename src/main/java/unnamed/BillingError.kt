/*
 * Builds billing errors: each factory fills a userInfo map with a title key, a message key and an
 * underlying-error key, picks a numeric code and calls the constructor. The constructor hands
 * these to BaseError, and the init block then writes a domain key into userInfo and calls attach
 * on errorBuilder with the new error, so every factory result has already been attached by the
 * time it is returned.
 */
package unnamed

class BillingError(errorBuilder: Consentable, code: Int, userInfo: HashMap<String, Any?>) :
    BaseError(errorBuilder, ErrorDomains.networkErrors, code, userInfo as Map<String?, Any?>) {

    companion object {
        /**
         * Code 14; a null errorMessage becomes an empty string, so the underlying-error key is
         * always present and holds a String.
         */
        fun purchaseFailed(errorBuilder: Consentable, errorMessage: String?): BillingError {
            val userInfo = hashMapOf<String, Any?>(
                "title_key" to "Impossible de procéder à l’abonnement",
                "message_key" to "Il semble impossible de réaliser un achat pour le moment. Merci de réessayer dans quelques instants.",
                "lmd_error_underlying_error_key" to (errorMessage ?: ""),
            )
            return BillingError(errorBuilder, 14, userInfo)
        }

        fun subscriptionOffersFailed(
            errorBuilder: Consentable,
        ): BillingError {
            val userInfo = hashMapOf<String, Any?>(
                "title_key" to "Impossible de procéder à l’abonnement",
                "message_key" to "Impossible de récupérer la liste des offres d’abonnement car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                "lmd_error_underlying_error_key" to null
            )

            // Code 10, with the underlying-error key present but set to null.
            return BillingError(errorBuilder, 10, userInfo)
        }

        fun subscriptionFailed(
            errorBuilder: Consentable,
            networkError: TrackedError?,
        ): BillingError {
            // Both branches use code 20 and the same title; the message key is added only when
            // errorBuilder.isEnabled() is true, otherwise the map has no message_key entry at all.
            return if(errorBuilder.isEnabled()) {
                val userInfo = hashMapOf<String, Any?>(
                    "title_key" to "Impossible de procéder à l’abonnement",
                    "message_key" to "Il est impossible de vous abonner pour le moment car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                    "lmd_error_underlying_error_key" to networkError
                )
                BillingError(errorBuilder, 20, userInfo)
            } else {
                val userInfo = hashMapOf<String, Any?>(
                    "title_key" to "Impossible de procéder à l’abonnement",
                    "lmd_error_underlying_error_key" to networkError
                )
                BillingError(errorBuilder, 20, userInfo)
            }
        }

        /**
         * Carries no title key, only a message and the wrapped error; code 20 is shared with
         * subscriptionFailed and productUnavailable, so the code alone does not tell these errors
         * apart.
         */
        fun unsupportedApiVersion(errorBuilder: Consentable, subscriptionError: BaseError?): BillingError {
            val userInfo = hashMapOf<String, Any?>(
                "message_key" to "La version de l’API de facturation n’est pas prise en charge pour le type demandé",
                "lmd_error_underlying_error_key" to subscriptionError
            )
            return BillingError(errorBuilder, 20, userInfo)
        }

        fun subscriptionCancelled(errorBuilder: Consentable, subscriptionError: BaseError?): BillingError {
            val userInfo = hashMapOf<String, Any?>(
                "title_key" to "Demande d’abonnement annulée",
                "message_key" to "Votre demande d’abonnement a été annulée. Aucun abonnement n’a été souscrit.",
                "lmd_error_underlying_error_key" to subscriptionError
            )
            // Code 21 is used only by this factory.
            return BillingError(errorBuilder, 21, userInfo)
        }

        fun productUnavailable(errorBuilder: Consentable, purchaseError: BaseError?): BillingError {
            val userInfo = hashMapOf<String, Any?>(
                "message_key" to "Le produit demandé n’est pas disponible à l’achat",
                "lmd_error_underlying_error_key" to purchaseError
            )
            return BillingError(errorBuilder, 20, userInfo)
        }
    }

    /**
     * Runs after BaseError's constructor has received the map; attach is called last, once the
     * domain key has been written.
     */
    init {
        userInfo["domain_identifier_key"] = ErrorDomains.unknownErrors
        errorBuilder.attach(this)
    }
}
