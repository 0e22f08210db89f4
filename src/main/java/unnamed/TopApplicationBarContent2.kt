/*
 * Composable top bar content that renders the navigation icon provider with an optional title
 * resource, and renders nothing at all when showNavigationIcon is false.
 */
package unnamed

import androidx.compose.runtime.Composable

class TopApplicationBarContent2(
    private val showNavigationIcon: Boolean,
    private val navigationIcon: SettingsSchemeProvider,
    private val titleResId: Int?
) {
    @Composable
    operator fun invoke() {
        if (showNavigationIcon) ContentRenderer.Render(navigationIcon, titleResId)
    }
}
