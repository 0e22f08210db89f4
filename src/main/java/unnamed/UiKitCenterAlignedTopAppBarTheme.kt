package unnamed

import androidx.compose.runtime.Immutable

/**
 * Theme of [UiKitCenterAlignedTopAppBar]; a null [config] draws no bar.
 */
@Immutable
data class UiKitCenterAlignedTopAppBarTheme(
    val config: CenteredTopAppBarConfig? = null,
)
