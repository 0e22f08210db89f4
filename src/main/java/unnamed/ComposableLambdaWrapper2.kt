/*
 * A two-argument lambda that renders ActionItem with the held content and key, setting bit 0 of
 * the stored changed flags.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ComposableLambdaWrapper2(

        val content: () -> Unit,

        val key: Long,
        val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, encryptedBody: Int) {
        ComposeScreens.ActionItem(content, key, composer, updateChangedFlags(changed or 1))
    }
}
