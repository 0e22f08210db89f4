package unnamed

import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle

/**
 * Typography of the segmented buttons, provided through [LocalSegmentedButtonTypography].
 */
@Immutable
data class SegmentedButtonTextStyleHolder(
    val defaultAppFont: TextStyle? = null,
)
