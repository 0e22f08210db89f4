/*
 * Holds either a success value or a failure error. Covariance lets each case use Nothing for its
 * other side, and each getter returns null for the other case.
 */
package unnamed

/**
 * The result of a webview fetch: the content, or the error that stopped it.
 */
sealed class WebResult<out SUCCESS, out FAILURE> {
    data class Success<out SUCCESS>(val value: SUCCESS) : WebResult<SUCCESS, Nothing>()

    data class Failure<out FAILURE>(val error: FAILURE) : WebResult<Nothing, FAILURE>()

    fun getSuccessOrNull(): SUCCESS? = (this as? Success)?.value

    fun getFailureOrNull(): FAILURE? = (this as? Failure)?.error
}
