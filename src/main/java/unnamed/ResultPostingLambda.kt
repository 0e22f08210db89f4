/*
 * Loads a result once and posts a matching UI state for each result subtype.
 */
package unnamed

class ResultPostingLambda(val viewModel: ViewModelOwner) {

    suspend fun run() {
        // load is awaited before anything is posted, so each call of run posts at most one state,
        // and only after loading finishes.
        val item = viewModel.resultSource.load()
        val uiState = viewModel.uiState
        // Success, login-or-signup and default results pass the whole result object to the UI
        // state. The error, failure and failed branches pass only the result's error field.
        when (item) {
            is ResultState.SuccessState -> {
                uiState.postValue(UiState.Success(item))
            }
            is ResultState.ErrorState -> {
                uiState.postValue(UiState.Loading(item.error))
            }
            is ResultState.FailureState -> {
                uiState.postValue(UiState.Loading(item.error))
            }
            is ResultState.ShouldLoginOrSignup -> {
                uiState.postValue(UiState.Error(item))
            }
            is ResultState.FailedState -> {
                uiState.postValue(UiState.Loading(item.error))
            }
            is ResultState.DefaultState -> {
                uiState.postValue(UiState.Error(item))
            }
        }
    }

}
