/*
 * Each reader looks up a fixed key in the error's user info with a safe cast, so a missing entry
 * or a value of another type gives null instead of an exception.
 */
package unnamed

/**
 * Reads what an error carries in its user info: the title and message shown to the user, the
 * readable identifier (domain identifier and code) shown with the message and sent to analytics as
 * the error code, and the underlying error it wraps.
 */
object AnalyticsMapper {
    private const val TITLE_KEY = "title_key"
    private const val MESSAGE_KEY = "message_key"
    private const val DOMAIN_IDENTIFIER_KEY = "domain_identifier_key"
    private const val UNDERLYING_ERROR_KEY = "lmd_error_underlying_error_key"

    @JvmStatic
    fun title(error: BaseError): String? = error.userInfo[TITLE_KEY] as? String

    @JvmStatic
    fun message(error: BaseError): String? = error.userInfo[MESSAGE_KEY] as? String

    /** E.g. "CRI12": the domain identifier followed by the code. */
    @JvmStatic
    fun identifier(error: BaseError): String = "${error.userInfo[DOMAIN_IDENTIFIER_KEY] ?: ""}${error.codeText}"

    /**
     * Returns identifier(error) unchanged; when the domain identifier is missing it becomes an
     * empty string, so the result is the code text alone.
     */
    @JvmStatic
    fun errorCode(error: BaseError): String = identifier(error)

    /**
     * Null when the error wraps nothing or the stored value is not a BaseError.
     */
    @JvmStatic
    fun unwrap(error: BaseError): BaseError? = error.userInfo[UNDERLYING_ERROR_KEY] as? BaseError
}
