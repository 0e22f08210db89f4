/*
 * View model exposing a Compose mutable state, seeded once at construction with the repository's
 * string setting as the initial deep link.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import javax.inject.Inject

class DeepLinkViewModel @Inject constructor(
    val configuration: ABTestingRepository,
) : ViewModel() {
    val uiStateHolder: MutableState<DeeplinkScreenState> = mutableStateOf(
        DeeplinkScreenState(
            initialDeeplink = configuration.getStringSetting() ?: "crifr://",
        ),
    )
    /**
     * Same object as uiStateHolder, so a write through either is seen through both.
     */
    val uiState: MutableState<DeeplinkScreenState> = uiStateHolder
}
