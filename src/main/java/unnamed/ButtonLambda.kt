/*
 * Wraps a UiKitButton call in a composable function object that holds the button variant, click
 * handler, modifier, enabled flag, interaction source and content.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

@Suppress("FunctionName")
fun ButtonLambda(
    buttonState: ButtonVariant2,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
    content: ComposableLambda,
    changedFlags: Int,
    changedFlags2: Int
) = object : Function2<Composer, Int, Unit> {

    override fun invoke(
        composer: Composer,
        changedIn: Int,
    ) {
        // Only the first flag word gets its low bit set; changedFlags2 is passed unchanged, and
        // changedIn is ignored.
        UiKitButton(
            buttonState,
            onClick,
            modifier,
            enabled,
            interactionSource,
            content,
            composer,
            changedFlags or 0b1,
            changedFlags2
        )
    }
}
