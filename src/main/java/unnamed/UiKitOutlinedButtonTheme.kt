package unnamed

import androidx.compose.runtime.Immutable

/**
 * Holds the outlined button configuration for the primary and secondary buttons
 */
@Immutable
data class UiKitOutlinedButtonTheme(
    val primary : UiKitOutlinedButtonConfig? = null,
    val secondary : UiKitOutlinedButtonConfig? = null,
)
