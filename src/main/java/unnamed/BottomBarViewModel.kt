/*
 * The screen reads state and snackbarMessage as Compose states. selectEnvironment writes them
 * after construction and refreshes the list after every attempt.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the dev settings' environment screen ([EnvironmentScreen]): lists the configurations the
 * app can load and switches to the one picked.
 */
class BottomBarViewModel(
    private val configuration: ABTestingRepository,
) : ViewModel() {
    /**
     * The first list is read synchronously at construction, before any selection.
     */
    val state: MutableState<EnvironmentScreenState> =
        mutableStateOf(EnvironmentScreenState(configuration.getConfigurationItems()))

    /** Message for the screen's snackbar; set when a switch fails. */
    val snackbarMessage: MutableState<String?> = mutableStateOf(null)

    /**
     * Loads the configuration of [item] (off the main thread, it may fetch it), then lists the items again
     * so that the active one is marked.
     */
    fun selectEnvironment(item: EnvironmentItem) {
        viewModelScope.launch {
            // Applying may fetch, so it runs on the IO dispatcher; the rest of the coroutine is
            // back on the main thread of viewModelScope.
            val result = withContext(Dispatchers.IO) { configuration.applyConfigurationItem(item) }
            // A failure whose error has no message shows the fixed French fallback text.
            if (result is Result2.Failure) {
                snackbarMessage.value = result.error.message ?: "Erreur lors du changement d'environnement"
            }
            // Runs after success and failure alike, so the marked item reflects what the
            // repository now reports.
            state.value = EnvironmentScreenState(configuration.getConfigurationItems())
        }
    }
}

/** The environments shown by [EnvironmentScreen]. */
data class EnvironmentScreenState(
    val items: List<EnvironmentItem> = emptyList(),
)
