/*
 * Loads data for the key; success pushes a loaded UI state, failure passes the error, cast to
 * LocalizedError, to the repository's handler, and other results are ignored.
 */
package unnamed

class ResultLoaderSuspendLambda(val repository: ResultRepository, val key: String) {
    suspend operator fun invoke() {
        val result = repository.loader.load(this.key)
        if (result is LoadResult.Success) {
            val state = UiState.LoadedState(result)
            val uiState = repository.uiState
            uiState.updateState(null, state)
        }
        else if (result is LoadResult.Failure) {
            val error = (result as LoadResult.Failure).error as LocalizedError
            ResultRepository.handleError(repository, error)
        }
    }
}
