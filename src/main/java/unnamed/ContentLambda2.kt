/*
 * Wraps a settings model and an optional help image in a composable lambda that forwards them to
 * ContentRenderer.render.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

@Suppress("UNUSED_PARAMETER")
internal class ContentLambda2(
    private val model: SettingsSchemeProvider,
    private val helpImageResId: Int?,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, value: Int) {
        // The incoming value is ignored. The captured changed flags, with the lowest bit forced
        // on, go through updateChangedFlags instead.
        ContentRenderer.render(
            model,
            helpImageResId,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
