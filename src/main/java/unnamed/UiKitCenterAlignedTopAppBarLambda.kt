package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Wraps a composable lambda so the caller can skip it when its inputs are unchanged.
 */
class UiKitCenterAlignedTopAppBarLambda(
    private val content: ComposableLambda,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer may skip: jump past this group.
        if ((changed and 0b1011) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(composer, 0)
        }
    }
}
