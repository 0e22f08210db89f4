package unnamed

import androidx.compose.runtime.Composable

object UiKitTheme {
    /** The object itself, as callers reach it (`UiKitTheme.instance.colors`). */
    val instance: UiKitTheme get() = this

    /**
     * Readable only inside composition; gives the nearest provided LocalUiKitColors value.
     */
    val colors: ButtonThemeHolder
        @Composable
        get() = LocalUiKitColors.current

}
