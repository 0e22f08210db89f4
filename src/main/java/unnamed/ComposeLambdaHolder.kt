/*
 * Lets Compose replay one ListItem call as a (Composer, Int) function, using the arguments
 * captured at creation.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart callback that re-invokes ListItem with the captured arguments.
class ComposeLambdaHolder(
    private val state: ForgotPasswordUiModel.ListItemState,
    private val title: String,
    private val color: ElementStyle,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // The incoming changedFlags is unused; bit 0 is set on the captured value instead, so
        // changed 4 becomes 5.
        ListItem(state, title, color, composer, updateChangedFlags(changed or 1))
    }
}
