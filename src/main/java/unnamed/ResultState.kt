/*
 * States an operation can report: default, success, a need to log in or sign up, and three error
 * variants. One error variant carries a LocalizedError and two carry a BaseError.
 */
package unnamed

sealed class ResultState {
    /**
     * Default state
     */
    class DefaultState : ResultState()

    /**
     * Success state
     */
    data object SuccessState : ResultState()

    class ErrorState(@JvmField val error: LocalizedError) : ResultState()

    class FailedState(@JvmField val error: BaseError) : ResultState()

    data object ShouldLoginOrSignup : ResultState()

    class FailureState(@JvmField val error: BaseError) : ResultState()
}
