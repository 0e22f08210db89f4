/*
 * Calls ScopedButton again on the stored ButtonScope receiver, reusing the click handler,
 * modifier, enabled flag, interaction source and content captured at construction, so the button
 * body can be re-run later with nothing but a composer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ButtonContentLambda(
    val receiver: ButtonScope,
    val onClick: () -> Unit,
    val modifier: Modifier,
    val enabled: Boolean,
    val interactionSource: MutableInteractionSource,
    val content: ComposableLambda,
    val changedFlags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    // Recomposes the button with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        // The caller's changed argument is ignored. The stored changedFlags, with its lowest bit
        // set, go through updateChangedFlags, and defaultFlags are passed on unchanged.
        receiver.ScopedButton(
            onClick,
            modifier,
            enabled,
            interactionSource,
            content,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
