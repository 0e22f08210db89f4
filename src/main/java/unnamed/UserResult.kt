/*
 * Failure is a UserResult of Nothing, and the out variance lets one failure stand for a result of
 * any type. mapSuccess relies on this to return a failure unchanged.
 */
package unnamed

/**
 * Outcome of a user-account, billing or token operation: the value it produced, or the error that
 * stopped it. The account classes name it Result2 or Result through an import alias.
 */
sealed class UserResult<out T> {
    /**
     * Success is a data class, so two successes holding equal values are equal.
     */
    data class Success<out T>(val value: T) : UserResult<T>()
    data class Failure(val error: BaseError) : UserResult<Nothing>()
}

/** Maps the value of a success, keeping a failure as it is. */
inline fun <T, R> UserResult<T>.mapSuccess(transform: (T) -> R): UserResult<R> = when (this) {
    is UserResult.Success -> UserResult.Success(transform(value))
    is UserResult.Failure -> this
}

/** The error of a failure, or null for a success. */
fun UserResult<*>.getFailureOrNull(): BaseError? = (this as? UserResult.Failure)?.error
