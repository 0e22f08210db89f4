package unnamed

import androidx.compose.runtime.Immutable

/**
 * Text button theme: the style of the dialog variant of [UiKitTextButton].
 */
@Immutable
data class TextButtonThemeHolder(
    val config: UiKitTextButtonConfig? = null,
)
