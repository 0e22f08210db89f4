/*
 * Changes the password through the view model's auth service, then posts a success or an error
 * view state to the view model's uiState.
 */
package unnamed

import unnamed.UserResult as Result

internal class LoadResultLambda(
    private val viewModel: AnalyticsViewModel,
    private val email: String,
    private val password: String
) {

    public suspend operator fun invoke() {
        val result = viewModel.userAuthService.changePassword(email, password)
        // A result that is neither Success nor Failure posts nothing.
        if (result is Result.Success) {
            viewModel.uiState.postValue(ViewStateResult.Success(0))
        } else if (result is Result.Failure) {
            viewModel.uiState.postValue(ViewStateResult.Error(result.error))
        }
    }
}
