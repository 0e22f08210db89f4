/*
 * Callback contract for delivering a success value or error details, and for testing whether a
 * result matches an action.
 */
package unnamed

interface ActionCallback2<R> {
    fun onSuccess(result: Any?)
    fun onError(e: ErrorDetails)
    fun matchesResult(actionToPerform: Any, result: Any?): Boolean
}
