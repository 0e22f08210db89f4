/*
 * Builds errors in the general domain. Each factory method fixes a numeric code and fills a
 * user-info map with some of the keys declared at the end of the companion, such as a French title
 * and message, analytics and display flags, an underlying error or an exception. Constructing a
 * TrackedError has side effects: the init block stamps the domain identifier into the map and
 * registers the new error with its ErrorBuilder. codeText then turns the code and any HTTP status
 * into the displayed text.
 */
package unnamed

import retrofit2.HttpException

/*
Implementation of BaseError used for generic errors in
the application. The error code is the number of the error type,
followed by the HTTP status code when one is present in the user info.
*/
class TrackedError(errorBuilder: ErrorBuilder, code: Int, userInfo: HashMap<String, Any?>) : BaseError(errorBuilder, ErrorDomain.GENERAL, code, userInfo as Map<String?, Any?>) {
    /**
     * Factories differ only in the code and in which keys they put; a key a factory leaves out is
     * absent from the map, while a key set to null is present with a null value.
     */
    companion object ErrorFactory {
        /**
         * Code 1, with the generic title and a message ending in the builder's tag; the three
         * flags are false, and the exception key is present but null.
         */
        fun createError(errorBuilder: ErrorBuilder,
                        underlyingError: BaseError? = null): TrackedError {
            return TrackedError(
                errorBuilder = errorBuilder,
                code = 1,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_TITLE to "Une erreur s’est produite",
                    TrackedError.ErrorFactory.KEY_MESSAGE to "Une erreur inattendue s’est produite. Veuillez réessayer ultérieurement ou contacter le service client à l’adresse " +
                        errorBuilder.getTag(),
                    TrackedError.ErrorFactory.KEY_CODE_INCLUDES_UNDERLYING_ERROR to false,
                    TrackedError.ErrorFactory.KEY_OMIT_SPECIFIC_ERROR_IDENTIFIER to false,
                    TrackedError.ErrorFactory.KEY_OPT_OUT_OF_ANALYTICS_TRACKING to false,
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to underlyingError,
                    TrackedError.ErrorFactory.KEY_EXCEPTION to null
                )
            )
        }

        /**
         * Code 12 with tracking opted out; the status sits under the HTTP key, so a 503 makes
         * codeText 12/503.
         */
        fun createHttpError(errorBuilder: ErrorBuilder, httpStatus: Int, exception: HttpException? = null): TrackedError {
            return TrackedError(
                errorBuilder = errorBuilder,
                code = 12,
                userInfo = hashMapOf(
                    TrackedError.KEY_HTTP_STATUS_CODE to httpStatus,
                    TrackedError.KEY_OPT_OUT_OF_ANALYTICS_TRACKING to true,
                    TrackedError.KEY_UNDERLYING_ERROR to null,
                    TrackedError.KEY_EXCEPTION to exception
                )
            )
        }

        /**
         * @param errorBuilder Le constructeur d'erreurs
         * @param underlyingError L'erreur sous-jacente
         * @return Un [TrackedError] possédant l'[underlyingError] dans son
         * tableau associatif
         */
        fun createCodeError(errorBuilder: ErrorBuilder,
                            underlyingError: BaseError?): TrackedError {
            // Only the underlying error is set, so this error carries no title, message or flags.
            return TrackedError(
                errorBuilder = errorBuilder,
                code = 93,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to underlyingError
                )
            )
        }

        /**
         * @param errorBuilder Le constructeur d'erreurs
         * @return Un [TrackedError] "Trop de requêtes" pour le statut HTTP 429
         */
        fun createTooManyRequestsError(errorBuilder: ErrorBuilder): TrackedError {
            // The code equals the status, but no HTTP key is stored, so codeText gives 429 rather
            // than 429/429.
            return TrackedError(
                errorBuilder = errorBuilder,
                code = 429,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_TITLE to "Trop de requêtes",
                    TrackedError.ErrorFactory.KEY_MESSAGE to "Vous avez effectué trop de requêtes. Veuillez patienter quelques instants avant de réessayer.",
                    TrackedError.ErrorFactory.KEY_OMIT_SPECIFIC_ERROR_IDENTIFIER to true,
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to null
                )
            )
        }

        /**
         * Code 91; filling the map with put gives the same single entry that hashMapOf would.
         */
        fun createUnderlyingOnlyError(errorBuilder: ErrorBuilder, underlyingError: BaseError?): TrackedError {
            return TrackedError(
                errorBuilder = errorBuilder, code = 91,
                userInfo = java.util.HashMap<String, Any?>().apply {
                    put(KEY_UNDERLYING_ERROR, underlyingError)
                }
            )
        }

        /**
         * Nothing is returned: the code-41 error is dropped right away, so its only effect is the
         * registration done in init.
         */
        fun reportError(errorBuilder: ErrorBuilder, underlyingError: BaseError?) {
            TrackedError(
                errorBuilder = errorBuilder,
                code = 41,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_OPT_OUT_OF_ANALYTICS_TRACKING to false,
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to underlyingError
                ))
        }

        /**
         * Code 31, with the same title, message and flags as createError but without an exception
         * key.
         */
        fun createUnknownError(errorBuilder: ErrorBuilder, underlyingError: BaseError?): TrackedError {
            return TrackedError(
                errorBuilder = errorBuilder,
                code = 31,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_TITLE to "Une erreur s’est produite",
                    TrackedError.ErrorFactory.KEY_MESSAGE to "Une erreur inattendue s’est produite. Veuillez réessayer ultérieurement ou contacter le service client à l’adresse " +
                        errorBuilder.getTag(),
                    TrackedError.ErrorFactory.KEY_CODE_INCLUDES_UNDERLYING_ERROR to false,
                    TrackedError.ErrorFactory.KEY_OMIT_SPECIFIC_ERROR_IDENTIFIER to false,
                    TrackedError.ErrorFactory.KEY_OPT_OUT_OF_ANALYTICS_TRACKING to false,
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to underlyingError
                )
            )
        }

        /**
         * Code 51 with tracking left on; no title or message.
         */
        fun createWrappedError(errorBuilder: ErrorBuilder, underlyingError: BaseError?): TrackedError {
            return TrackedError(
                errorBuilder = errorBuilder, code = 51,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_OPT_OUT_OF_ANALYTICS_TRACKING to false,
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to underlyingError
                ))
        }

        /**
         * @param errorBuilder Le constructeur d'erreurs
         * @param exception L'erreur
         * @return Un [TrackedError] avec un titre et un message génériques ainsi que
         * l'[exception] dans son tableau associatif
         */
        fun createIllegalStateError(errorBuilder: ErrorBuilder, exception: IllegalStateException?): TrackedError {
            // Code 21; the underlying error is set to null explicitly, and no flag keys are
            // written.
            return TrackedError(
                errorBuilder = errorBuilder,
                code = 21,
                userInfo = hashMapOf(
                    TrackedError.ErrorFactory.KEY_TITLE to "Une erreur s’est produite",
                    TrackedError.ErrorFactory.KEY_MESSAGE to "Une erreur inattendue s’est produite. Veuillez réessayer ultérieurement ou contacter le service client à l’adresse " +
                        errorBuilder.getTag(),
                    TrackedError.ErrorFactory.KEY_UNDERLYING_ERROR to null,
                    TrackedError.ErrorFactory.KEY_EXCEPTION to exception
                )
            )
        }

        /**
         * The string values, not the constant names, are what go into the map, so editing a string
         * changes what any lookup by that key finds.
         */
        const val KEY_TITLE = "title_key"
        const val KEY_MESSAGE = "message_key"
        const val KEY_CODE_INCLUDES_UNDERLYING_ERROR = "lmd_error_code_includes_underlying_error"
        const val KEY_OMIT_SPECIFIC_ERROR_IDENTIFIER = "lmd_error_message_ommits_readable_identifier"
        const val KEY_OPT_OUT_OF_ANALYTICS_TRACKING = "lmd_error_opt_out_of_analytics_tracking"
        const val KEY_UNDERLYING_ERROR = "lmd_error_underlying_error_key"
        const val KEY_HTTP_STATUS_CODE = "lmd_error_http_status_code"
        const val KEY_EXCEPTION = "lmd_error_exception_key"
    }

    /**
     * Here userInfo is the constructor parameter, the factory's HashMap, so the identifier is
     * written into that map after BaseError received it; attach then runs once per construction.
     */
    init {
        userInfo["domain_identifier_key"] = ErrorDomain.IDENTIFIER
        errorBuilder.attach(this)
    }

    override val codeText: String
        get() {
            var errorCode = code.toString()
            val httpCode = userInfo[KEY_HTTP_STATUS_CODE]
            // Only an Int adds the suffix: a missing key or a value of another type leaves the
            // bare code, such as 93.
            if (httpCode is Int) {
                errorCode += "/$httpCode"
            }
            return errorCode
        }
}
