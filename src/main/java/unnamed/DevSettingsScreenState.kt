package unnamed

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Data class representing the state of the DevSettingsScreen.
 *
 * @property items List of [ContentLabel] items. Defaults to an empty list.
 */
@StabilityInferred(parameters = 0)
data class DevSettingsScreenState(
    val items: List<ContentLabel> = emptyList()
)
