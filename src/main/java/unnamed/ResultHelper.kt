/*
 * ErrorWrapper values become failures carrying their exception; any other value, null included,
 * becomes a success.
 */
package unnamed

object ResultHelper {

    fun toResult(o: Any?): Result<Any?> {
        return if (o is ErrorWrapper) {
            Result.failure(o.exception)
        } else {
            Result.success(o)
        }
    }

}
