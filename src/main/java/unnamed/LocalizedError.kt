/*
 * Builds French-language error values for account creation, login, authentication, password,
 * selection and subscription failures, all under one error domain. Each factory in the companion
 * object checks the optional underlying BaseError. If it is a ServerError with one of a few known
 * codes, the factory picks a dedicated code and text and sets flags on the map. Otherwise it falls
 * back to a base code, and adds a generic "check your connection" message only when
 * errorBuilder.isEnabled() returns true. The chosen code and userInfo map go to the LocalizedError
 * constructor, whose init stamps the domain identifier and attaches the error to the builder, so a
 * factory call both creates and registers the error.
 */
package unnamed

/**
 * The HashMap is passed to BaseError through an `as` cast to Map<String?, Any?>. That cast is a
 * reference cast, so init then mutates the same map object the superclass constructor received.
 */
class LocalizedError(errorBuilder: Consentable, code: Int, userInfo: HashMap<String, Any?>) :
    BaseError(errorBuilder, ErrorDomain.domain, code, userInfo as Map<String?, Any?>) {
    init {
        // Tags the error with its domain identifier and registers it with the builder
        userInfo["domain_identifier_key"] = ErrorDomain.identifier
        // attach receives this while the constructor is still running, after the domain key has
        // been written. Every factory below therefore registers its result with errorBuilder
        // before returning it.
        errorBuilder.attach(this)
    }

    /**
     * Every factory stores the underlying error, which may be null, under
     * lmd_error_underlying_error_key. Every factory except the four wrap-only ones
     * (fromUnderlying, fromUnderlyingFlagged, wrapFailure, wrapFailureAlt) also sets title_key.
     * The numeric codes group by operation around a base value, and specific server codes move the
     * result off that base.
     */
    companion object ErrorFactory {

        /**
         * Server code 10404 gives code 12 and server code 10402 gives code 13, each with a
         * specific message and both flag keys. Any other input gives base code 10.
         */
        fun accountCreationEmailFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            var userInfo: HashMap<String, Any?>
            var code: Int
            // A null underlying fails the `is ServerError` check. So does a non-server BaseError.
            // Either one falls through to the isEnabled branches and still gets stored under the
            // underlying key.
            if (underlying is ServerError && underlying.code == 10404) {
                code = 12
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "L’adresse email que vous avez saisie n’est pas une adresse email valide. Une adresse email ne doit pas comporter d’espaces et doit contenir le caractère '@'.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10402) {
                // Server code 10402 is also handled by accountCreationFailed, but there it maps to
                // 164 rather than 13, so the caller's choice of factory decides the code.
                code = 13
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "Cette adresse email est déjà utilisée. Si vous avez déjà créé un compte avec cette adresse, veuillez utiliser l’écran de connexion. Sinon, veuillez en choisir une autre.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // The enabled and disabled fallbacks share code 10 and differ only in whether
                // message_key is present, so the code alone does not show whether a message was
                // attached.
                code = 10
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "Votre compte n’a pas pu être créé car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                // When isEnabled() is false, the map has only a title and the underlying error,
                // with no message_key.
                code = 10
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Only server code 10402 is treated specially, giving 164. All other inputs, including
         * null, give base code 160.
         */
        fun accountCreationFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo: HashMap<String, Any?>
            val code: Int
            if (underlying is ServerError && underlying.code == 10402) {
                // Unlike the 10402 case in accountCreationEmailFailed, this branch sets
                // lmd_error_code_includes_underlying_error but not
                // lmd_error_message_ommits_readable_identifier.
                code = 164
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "Vous avez déjà créé un compte Gazette Exemple avec l’adresse email de votre compte Google, veuillez utiliser votre mot de passe pour vous connecter.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // Same pattern as the other fallbacks: code 160 either way, with message_key
                // present only when isEnabled() is true.
                code = 160
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "message_key" to "Votre compte n’a pas pu être créé car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = 160
                userInfo = hashMapOf(
                        "title_key" to "Impossible de créer le compte",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Server code 10524 gives 82 and server code 10523 gives 85. Everything else gives base
         * code 80.
         */
        fun changePasswordFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo: HashMap<String, Any?>
            var code: Int
            if (underlying is ServerError && underlying.code == 10524) {
                code = 82
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Le mot de passe actuel est incorrect. Si vous avez oublié votre mot de passe actuel, choisissez «\u00a0Mot de passe oublié\u00a0?\u00a0».",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10523) {
                // The 10523 branch sets only the code-includes flag, while the 10524 branch above
                // also sets the omits-identifier flag.
                code = 85
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Une erreur s’est produite. Veuillez vous reconnecter à votre compte puis réessayer.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                code = 80
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Votre mot de passe n’a pas pu être changé car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = 80
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Fixed code 261 with no title or message; the map carries only the underlying error.
         */
        fun fromUnderlying(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo = hashMapOf<String, Any?>(
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, 261, userInfo)
        }

        /**
         * useAlternateCode adds 10 to every code this factory can produce. For example, server
         * code 10312 gives 23, or 33 when the flag is true.
         */
        fun loginFailed(errorBuilder: Consentable, useAlternateCode: Boolean, underlying: BaseError?): LocalizedError {
            val code: Int
            val userInfo: HashMap<String, Any?>
            // The ServerError checks run in order and each needs an exact code match. A
            // ServerError with any code other than 10312, 10313 or 10315 is treated like a
            // non-server error.
            if (underlying is ServerError && underlying.code == 10312) {
                code = if (useAlternateCode) 33 else 23
                userInfo = hashMapOf(
                        "title_key" to "E-mail ou mot de passe non reconnu",
                        "message_key" to "Veuillez réessayer ou créez un compte gratuitement.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10313) {
                // For server code 10313 the result is 25, or 35 with the alternate flag. The title
                // here ends with a period, unlike the 10312 branch.
                code = if (useAlternateCode) 35 else 25
                userInfo = hashMapOf(
                        "title_key" to "E-mail ou mot de passe non reconnu.",
                        "message_key" to "Veuillez réessayer ou créez un compte gratuitement.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10315) {
                // For server code 10315 the result is 22, or 32 with the alternate flag, and this
                // branch reuses the invalid-email message.
                code = if (useAlternateCode) 32 else 22
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "message_key" to "L’adresse email que vous avez saisie n’est pas une adresse email valide. Une adresse email ne doit pas comporter d’espaces et doit contenir le caractère '@'.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // Fallback code 20, or 30 with the flag, matches the units digit 0 used by the
                // base case of each operation.
                code = if (useAlternateCode) 30 else 20
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "message_key" to "Impossible de vous authentifier car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = if (useAlternateCode) 30 else 20
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Checks the same three server codes as loginFailed but maps them to 174, 173 and 172, or
         * 184, 183 and 182 with useAlternateCode. These server branches set a title and the
         * code-includes flag but no message_key and no omits-identifier flag.
         */
        fun authenticationFailed(errorBuilder: Consentable, useAlternateCode: Boolean, underlying: BaseError?): LocalizedError {
            val code: Int
            val userInfo: HashMap<String, Any?>
            if (underlying is ServerError && underlying.code == 10312) {
                code = if (useAlternateCode) 184 else 174
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10313) {
                code = if (useAlternateCode) 183 else 173
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10315) {
                // Worked example: a ServerError with code 10315 and useAlternateCode set to true
                // gives 182.
                code = if (useAlternateCode) 182 else 172
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // Base code 170, or 180 with the flag, and the only branch of this factory that
                // can add message_key.
                code = if (useAlternateCode) 180 else 170
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "message_key" to "Impossible de vous authentifier car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = if (useAlternateCode) 180 else 170
                userInfo = hashMapOf(
                        "title_key" to "Erreur d’authentification",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Server code 10502 gives 92 and server code 10503 gives 93. All other inputs give base
         * code 90.
         */
        fun passwordResetFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val code: Int
            val userInfo: HashMap<String, Any?>
            if (underlying is ServerError && underlying.code == 10502) {
                code = 92
                userInfo = hashMapOf(
                        "title_key" to "Impossible de réinitialiser le mot de passe",
                        "message_key" to "L’adresse email saisie n’est pas une adresse email valide.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10503) {
                // Like the 10502 branch, this one sets both flag keys alongside its specific
                // message.
                code = 93
                userInfo = hashMapOf(
                        "title_key" to "Impossible de réinitialiser le mot de passe",
                        "message_key" to "Aucun compte Gazette Exemple n’a été trouvé avec cette adresse email. Veuillez vérifier que l’adresse saisie est correcte puis réessayer.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_message_ommits_readable_identifier" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // The connectivity message here refers to the reset request. It is added only when
                // isEnabled() is true, and the code is 90 in both fallbacks.
                code = 90
                userInfo = hashMapOf(
                        "title_key" to "Impossible de réinitialiser le mot de passe",
                        "message_key" to "Votre demande de réinitialisation du mot de passe n’a pas pu être envoyée car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = 90
                userInfo = hashMapOf(
                        "title_key" to "Impossible de réinitialiser le mot de passe",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Server code 10512 gives 102 and server code 10514 gives 105. Everything else gives base
         * code 100.
         */
        fun passwordResetLinkFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo: HashMap<String, Any?>
            var code: Int
            if (underlying is ServerError && underlying.code == 10512) {
                code = 102
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Votre demande de réinitialisation du mot de passe a échoué. Le lien que vous avez reçu par email n’est valable qu’un certain temps et ne peut être utilisé qu’une seule fois. Pour changer votre mot de passe, veuillez renouveler votre demande de réinitialisation.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (underlying is ServerError && underlying.code == 10514) {
                // Neither server branch of this factory sets
                // lmd_error_message_ommits_readable_identifier; both set only the code-includes
                // flag.
                code = 105
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Votre demande de réinitialisation du mot de passe a expiré. Le lien que vous avez reçu par email n’est valable qu’un certain temps et ne peut être utilisé qu’une seule fois. Pour changer votre mot de passe, veuillez renouveler votre demande de réinitialisation.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // The title matches changePasswordFailed, but this factory's codes (100, 102, 105)
                // are distinct from that factory's (80, 82, 85).
                code = 100
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "message_key" to "Votre mot de passe n’a pas pu être changé car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = 100
                userInfo = hashMapOf(
                        "title_key" to "Impossible de changer le mot de passe",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        /**
         * Fixed code 155 with a title and the underlying error. There is no ServerError inspection
         * and no isEnabled check, so the result never has a message_key.
         */
        fun authenticationError(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo = hashMapOf<String, Any?>(
                    "title_key" to "Erreur d’authentification",
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, 155, userInfo)
        }

        /**
         * Fixed code 264, title only. It has the same shape as addToSelectionFailed, which uses
         * 263.
         */
        fun removeFromSelectionFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo = hashMapOf<String, Any?>(
                    "title_key" to "Impossible de retirer l’article de vos sélections.",
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, 264, userInfo)
        }

        /**
         * Fixed code 263, title only. The underlying error is stored unchanged, null included.
         */
        fun addToSelectionFailed(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo = hashMapOf<String, Any?>(
                    "title_key" to "Impossible d’ajouter l’article dans vos sélections.",
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, 263, userInfo)
        }

        /**
         * Takes no branch on the underlying error. Both branches produce 110, or 120 with
         * useAlternateCode, and differ only in whether message_key is added.
         */
        fun subscriptionInfoFailed(errorBuilder: Consentable, useAlternateCode: Boolean, underlying: BaseError?): LocalizedError {
            val userInfo: HashMap<String, Any?>
            val code: Int
            if (errorBuilder.isEnabled()) {
                code = if (useAlternateCode) 120 else 110
                userInfo = hashMapOf(
                        "title_key" to "Impossible de récupérer les informations de l’abonnement",
                        "message_key" to "Il est impossible de récupérer l‘état de l‘abonnement pour le moment car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = if (useAlternateCode) 120 else 110
                userInfo = hashMapOf(
                        "title_key" to "Impossible de récupérer les informations de l’abonnement",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        fun subscriptionFinalizeFailed(errorBuilder: Consentable, useAlternateCode: Boolean, underlying: BaseError?): LocalizedError {
            val userInfo: HashMap<String, Any?>
            val code: Int
            // Server code 10132 gives 131, or 141 with the flag. Any other input falls to base
            // code 130, or 140.
            if (underlying is ServerError && underlying.code == 10132) {
                code = if (useAlternateCode) 141 else 131
                userInfo = hashMapOf(
                        "title_key" to "Impossible de finaliser l’abonnement",
                        "message_key" to "Votre abonnement est déjà associé à un autre compte.",
                        "lmd_error_code_includes_underlying_error" to true,
                        "lmd_error_underlying_error_key" to underlying
                )
            } else if (errorBuilder.isEnabled()) {
                // Same fallback rule as the other factories: message_key only when isEnabled() is
                // true, with the same code in both cases.
                code = if (useAlternateCode) 140 else 130
                userInfo = hashMapOf(
                        "title_key" to "Impossible de finaliser l’abonnement",
                        "message_key" to "Il est impossible de finaliser votre abonnement pour le moment car la requête a échoué. Veuillez vérifier votre connexion Internet et réessayer.",
                        "lmd_error_underlying_error_key" to underlying
                )
            } else {
                code = if (useAlternateCode) 140 else 130
                userInfo = hashMapOf(
                        "title_key" to "Impossible de finaliser l’abonnement",
                        "lmd_error_underlying_error_key" to underlying
                )
            }

            return LocalizedError(errorBuilder, code, userInfo)
        }

        fun fromUnderlyingFlagged(errorBuilder: Consentable, useAlternateCode: Boolean, underlying: BaseError?): LocalizedError {
            // useAlternateCode selects 70 over 60. The map carries no title or message, only the
            // underlying error.
            val code = if (useAlternateCode) 70 else 60
            val userInfo = hashMapOf<String, Any?>(
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, code, userInfo)
        }


        /**
         * Fixed code 42 with only the underlying error in the map.
         */
        fun wrapFailure(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo = hashMapOf<String, Any?>(
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, 42, userInfo)
        }

        /**
         * Identical to wrapFailure except for code 43, so only the code tells results of the two
         * factories apart.
         */
        fun wrapFailureAlt(errorBuilder: Consentable, underlying: BaseError?): LocalizedError {
            val userInfo = hashMapOf<String, Any?>(
                    "lmd_error_underlying_error_key" to underlying
            )
            return LocalizedError(errorBuilder, 43, userInfo)
        }
    }

}
