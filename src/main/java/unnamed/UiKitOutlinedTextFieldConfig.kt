/*
 * Immutable Compose holder pairing a rounded-corner shape with Material 3 text field colors.
 */
package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Immutable

@Immutable
data class UiKitOutlinedTextFieldConfig(
	val shape: RoundedCornerShape,
	val colors: TextFieldColors
)
