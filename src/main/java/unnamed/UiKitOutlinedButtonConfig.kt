package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.runtime.Immutable

/**
 * Style of one outlined button variant; [disabledBorder] replaces [border] when the button is disabled.
 */
@Immutable
data class UiKitOutlinedButtonConfig(
    val shape: RoundedCornerShape,
    val colors: ButtonColors,
    val border: BorderStroke,
    val disabledBorder: BorderStroke,
    val contentPadding: PaddingValues,
)
