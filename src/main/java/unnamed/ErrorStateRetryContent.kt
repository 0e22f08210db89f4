/*
 * Renders a centered, fixed retry label whose text style comes from the style provider, using the
 * palette, enabled flag and theme given at construction. Invoking the instance emits the Text.
 */
package unnamed

import unnamed.DeviceInfo as AnalyticsTracker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

import fr.torralio.uikit.utils.ViewTheme

class ErrorStateRetryContent(
    private val styleProvider: ErrorStateViewStyle,
    private val palette: AnalyticsTracker.ContainerStyle,
    private val enabled: Boolean,
    private val theme: ViewTheme
) {

    @Composable
    operator fun invoke(content: RowScope) {
        // The style is resolved again on each invocation from the stored arguments.
        val style = styleProvider.buttonTextStyle(palette, enabled, theme)
        Text(
            text = "Appuyer pour réessayer",
            style = style,
            textAlign = TextAlign.Center
        )
    }
}
