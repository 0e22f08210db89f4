/*
 * Holds the A/B testing id screen state as a single Compose MutableState and fills it once, at
 * construction, from the repository's current variant.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ABTestingIdViewModel
    @Inject
    constructor(
        val configuration: ABTestingRepository,
    ) : ViewModel() {
        val state: MutableState<ABTestingIdScreenState> = mutableStateOf(ABTestingIdScreenState())
        // uiState and mutableState are the same object as state, so a write through any one of the
        // three names is seen through the others.
        val uiState: MutableState<ABTestingIdScreenState> = state
        val mutableState: MutableState<ABTestingIdScreenState> = state
        init {
            // isActive is true only when getAbTestingVariant returns non-null, and the variant is
            // read twice, once for each field.
            uiState.value =
                ABTestingIdScreenState(
                    isActive = configuration.getAbTestingVariant() != null,
                    customABTestingId = configuration.getAbTestingVariant(),
                )
        }
    }
