/*
 * Screen states: initial, loading, and loaded with a successful result.
 */
package unnamed

sealed class UiState {
    class InitialState : UiState()
    data object Loading : UiState()
    class LoadedState<T>(success: Result2.Success<T>) : UiState()
}
