package unnamed

import androidx.compose.runtime.Composable

object UiKitTheme {

    /**
     * Readable only inside composition; gives the nearest provided LocalUiKitColors value.
     */
    val colors: ButtonThemeHolder
        @Composable
        get() = LocalUiKitColors.current

}
