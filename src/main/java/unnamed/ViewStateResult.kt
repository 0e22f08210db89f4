/*
 * Loading is one shared object, while Success and Error are plain classes that compare by
 * identity.
 */
package unnamed

/** The state of a settings form request (the password change): running, done with its value, or failed. */
sealed class ViewStateResult<out T> {
    object Loading : ViewStateResult<Nothing>()

    class Success<out T>(val value: T) : ViewStateResult<T>()

    class Error(val error: BaseError) : ViewStateResult<Nothing>()
}
