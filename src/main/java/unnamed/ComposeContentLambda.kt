/*
 * Captures every argument of a reorderable item's render call so that Compose can call it again on
 * recomposition. Each call goes straight to ReorderableItemRenderer.render with the stored state,
 * key, modifiers, index and content, using the composer it is handed.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/**
 * Recomposition callback that draws a reorderable item again with the captured arguments.
 */
class ComposeContentLambda(
    @JvmField val state: ReorderState,
    @JvmField val key: Any?,
    @JvmField val modifier: Modifier,
    @JvmField val draggingModifier: Modifier,
    @JvmField val orientationLocked: Boolean,
    @JvmField val index: Int?,
    @JvmField val content: ComposableLambda,
    @JvmField val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored; only the captured arguments drive the redraw.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit is set on the captured changed flags before they are passed on; captured
        // 6 is passed as 7, and captured 7 stays 7.
        ReorderableItemRenderer.render(
            state,
            key,
            modifier,
            draggingModifier,
            orientationLocked,
            index,
            content,
            composer,
            changed or 1
        )
    }
}
