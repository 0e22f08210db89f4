/*
 * Converts an arbitrary exception into a BaseError whose numeric code and short domain identifier
 * name the exception's kind. ErrorFactory.create tests the exception against a fixed, ordered list
 * of types and builds an ExceptionError that stores the exception under lmd_error_exception_key.
 * Unsuccessful HTTP responses are handed to ServerError or TrackedError instead. While being
 * constructed, each ExceptionError fills in the analytics opt-out flag when it is missing and then
 * attaches itself to the Consentable it was given. errorCode reports the numeric code, except for
 * the unmatched fallback code 0, where it reports the exception's class name.
 */
package unnamed

import android.content.res.Resources
import android.os.RemoteException
import com.google.android.gms.common.api.ApiException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import fr.torralio.foundation.network.RenewTokenFailedException
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.UnknownHostException
import java.util.NoSuchElementException
import java.util.concurrent.TimeoutException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Error built from an exception; its code identifies the kind of exception.
 */
class ExceptionError(
    errorBuilder: Consentable,
    code: Int,
    domain: DefaultSettings,
    override var userInfo: Map<String, Any?>
) : BaseError(errorBuilder, domain, code, userInfo) {

    /**
     * The factory is reached as ExceptionError.create, and it pairs each exception type with a
     * fixed code and identifier. Every branch stores null in the underlying-error slot except
     * RenewTokenFailedException, which stores that exception's error property there.
     */
    companion object ErrorFactory {

        /**
         * Creates the error matching the type of the given exception.
         */
        fun create(errorBuilder: Consentable, e: java.lang.Exception): BaseError {
            // Kotlin's when takes the first branch whose type matches, so subclasses must stay
            // above their supertypes or they change code. UnknownHostException,
            // JsonEncodingException and UnsupportedEncodingException all extend IOException and
            // are tested before it. NumberFormatException extends IllegalArgumentException, so it
            // gets 5 rather than 9. HttpException, JsonDataException, Resources.NotFoundException
            // and the other runtime types come before the RuntimeException branch, which takes any
            // remaining runtime exception with code 10.
            val error = when (e) {
                is UnknownHostException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 20,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "UHE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is IllegalStateException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 1,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "ISE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is IndexOutOfBoundsException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 2,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "IOBE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is UnsupportedOperationException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 3,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "UOE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is ArithmeticException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 4,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "ARE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is NumberFormatException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 5,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "NFE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is RemoteException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 6,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "REME",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is NullPointerException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 6,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "NPE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is ClassCastException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 7,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "CCE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is NoSuchElementException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 8,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "NSEE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is IllegalArgumentException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 9,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "IAE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                // Unsuccessful responses are mapped from their body or status code
                is HttpException -> e.response()?.let {
                    // A successful response makes let return null, so the elvis below still
                    // produces the code 11 error. The same error is produced when the exception
                    // carries no response at all.
                    if (it.isSuccessful) {
                        null
                    } else {
                        // The error body is read here as a string, and an OkHttp response body can
                        // be read only once. If ServerError builds nothing from that body,
                        // TrackedError builds an error from the status code alone, for example
                        // 503.
                        ServerError.create(
                            errorBuilder = errorBuilder,
                            httpException = e,
                            error = it?.errorBody()?.string(),
                            isDisplayNeeded = true
                        ) ?: TrackedError.FACTORY.createHttpError(
                            errorBuilder = errorBuilder,
                            statusCode = it.code(),
                            httpException = e
                        )
                    }
                } ?: ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 11,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "HE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is JsonDataException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 12,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "JDE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is JsonEncodingException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 13,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "JEE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is ApiException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 14,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "APIE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is Resources.NotFoundException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 15,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "RNFE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is UnsupportedEncodingException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 17,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "UEE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is IOException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 16,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "IOE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is JSONException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 18,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "JSONE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is TimeoutException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 19,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "TOE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is RuntimeException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 10,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "RE",
                        "lmd_error_underlying_error_key" to null,
                        "lmd_error_exception_key" to e
                    )
                )

                is RenewTokenFailedException -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 130,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "F",
                        "lmd_error_underlying_error_key" to e.error,
                        "lmd_error_exception_key" to e
                    )
                )

                else -> ExceptionError(
                    errorBuilder = errorBuilder,
                    code = 0,
                    domain = DefaultSettings(),
                    userInfo = mapOf(
                        "domain_identifier_key" to "E",
                        "lmd_error_code_includes_underlying_error" to false,
                        "lmd_error_message_ommits_readable_identifier" to false,
                        "lmd_error_opt_out_of_analytics_tracking" to false,
                        "lmd_error_exception_key" to e
                    )
                )
            }
            // The result is non-null in every branch. It is an ExceptionError except for an
            // unsuccessful HTTP response, which yields whatever ServerError or TrackedError built.
            return error
        }

    }

    /**
     * All unmatched exceptions share code 0, so the class name of the stored exception tells them
     * apart. For example, a java.lang.InterruptedException reaches the else branch and reports
     * "java.lang.InterruptedException". If the stored value is missing or is not an Exception, the
     * result falls back to "0".
     */
    override val errorCode: String
        get() = if (code == 0) {
            (userInfo["lmd_error_exception_key"] as? Exception)?.javaClass?.name ?: code.toString()
        } else {
            // Matched kinds report their number as text; for example, a NumberFormatException
            // gives "5".
            code.toString()
        }

    /**
     * This runs after the superclass constructor, which received the userInfo map as it was passed
     * in, before the flag below is added.
     */
    init {
        // Among the branches of create, only the fallback sets this key itself, to false. Errors
        // from every other ExceptionError branch, and errors constructed directly without the key,
        // get it set to true here.
        if (!userInfo.containsKey("lmd_error_opt_out_of_analytics_tracking")) {
            // The incoming map may be read-only, as the mapOf results from create are, so a
            // mutable copy is edited instead.
            val map = userInfo.toMutableMap()
            map["lmd_error_opt_out_of_analytics_tracking"] = true
            // The property is replaced with the copy, which leaves the caller's map unchanged.
            userInfo = map
        }
        // Attaching comes last, so the Consentable receives this instance with its userInfo
        // already complete.
        errorBuilder.attach(this)
    }

}
