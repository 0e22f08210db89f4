/*
 * Keeps one Compose state object built from the A/B testing repository, plus a nullable snackbar
 * message. Each change is written to the repository first and then copied into a new state value.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * View model of the dev settings' feature flags screen ([FeatureFlagsScreen]): the debug switch, the
 * feature flags sent with the requests and the user's own flags.
 */
class DebugConfigurationViewModel(
    private val configuration: ABTestingRepository,
) : ViewModel() {
    /**
     * The initial state is read once, when the view model is built. The enabled flag keeps its
     * default of false until setOptIn is called.
     */
    val uiStateView: MutableState<FeatureFlagsScreenState> = mutableStateOf(
        FeatureFlagsScreenState(tags = configuration.enabledFeatures, userFlags = configuration.getConfigTags()),
    )

    /** Message for the screen's snackbar. */
    val errorMessageView: MutableState<String?> = mutableStateOf(null)

    fun setOptIn(enabled: Boolean) {
        // The repository is updated before the state, so the UI shows a change only after it has
        // been stored.
        configuration.setDebugFlag(enabled)
        uiStateView.value = uiStateView.value.copy(enabled = enabled)
    }

    /** Stores [tags] as the enabled feature flags and shows what the configuration kept. */
    fun updateHeaders(tags: Set<String>) {
        // The assignment goes through the repository's setter.
        configuration.enabledFeatures = tags
        // The tags are read back instead of reusing the argument. userFlags is not refreshed after
        // creation.
        uiStateView.value = uiStateView.value.copy(tags = configuration.enabledFeatures)
    }
}

/** State of [FeatureFlagsScreen]. */
data class FeatureFlagsScreenState(
    val enabled: Boolean = false,
    val tags: Set<String> = emptySet(),
    val userFlags: Set<String>? = null,
)
