/*
 * A two-argument lambda that renders the held composable through the host's renderContent, passing
 * the stored changed flags with bit 0 set.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ComposableWrapper(
        val host: ConfigurationBackedAppSettings,
        val content: ComposableLambda,
        val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, encryptedBody: Int) {
        host.renderContent(content, composer, updateChangedFlags(changed or 1))
    }
}
