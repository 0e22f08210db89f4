/*
 * Holds the arguments of one settingsMainView call so that the call can be repeated with them and
 * a fresh composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Restart lambda that calls [settingsMainView] again with the captured arguments.
 */
class ComposableContentWrapper(
    val navigator: UiKitThemeAccess,
    val pageState: DesignTokens,
    val isEnabled: Boolean,
    val options: SettingsSchemeProvider,
    val isSelected: Boolean,
    val isVisible: Boolean,
    val content: ComposableLambda,
    val flags: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, i: Int) {
        // Sets the lowest bit of the captured flags and passes the result of updateChangedFlags to
        // settingsMainView as its last argument.
        val updateChangedFlags = updateChangedFlags(flags or 0b0001)
        settingsMainView(
            navigator,
            pageState,
            isEnabled,
            options,
            isSelected,
            isVisible,
            content = content,
            composer,
            updateChangedFlags
        )
    }
}
