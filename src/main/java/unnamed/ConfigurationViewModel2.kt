/*
 * Holds Compose state for a feature-flag screen backed by an ABTestingRepository. The init block
 * copies the repository's opt-in, enabled-feature and loading values into uiState. Both setters
 * write to the repository first and then copy the repository's value back into the state. When
 * opt-in is on, each setter also starts a repository update on the IO dispatcher and drops any
 * failure from it.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ConfigurationViewModel2 @Inject constructor(private val configuration: ABTestingRepository) : ViewModel() {
    private val _uiState: MutableState<FeatureFlagsUiState> = mutableStateOf(FeatureFlagsUiState())
    val uiState: MutableState<FeatureFlagsUiState> = _uiState

    private val _errorMessage: MutableState<String?> = mutableStateOf(null)
    val errorMessage: MutableState<String?> = _errorMessage

    fun updateHeaders(headers: Set<String>) {
        configuration.enabledFeatures = headers
        // The state takes its value from the repository, not from the argument, so the screen
        // shows whatever the repository actually kept.
        _uiState.value = _uiState.value.copy(headers = configuration.enabledFeatures)

        // With opt-in off, nothing is refreshed, and the new headers stay local to the repository.
        if (configuration.optIn) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    configuration.update()
                } catch (e: Throwable) {
                    // Rethrowing cancellation lets the viewModelScope cancel normally; any other
                    // failure is swallowed and leaves uiState untouched.
                    if (e is CancellationException) {
                        throw e
                    }
                }
            }
        }
    }

    fun setOptIn(optIn: Boolean) {
        configuration.optIn = optIn
        _uiState.value = _uiState.value.copy(optIn = configuration.optIn)

        if (configuration.optIn) {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    configuration.update()
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                }
            }
        }
    }

    /**
     * This runs after the property initializers above, so _uiState already exists here; loading is
     * read only at this point and is not refreshed after update().
     */
    init {
        _uiState.value = _uiState.value.copy(
            optIn = configuration.optIn,
            headers = configuration.enabledFeatures,
            loading = configuration.loading
        )
    }
}
