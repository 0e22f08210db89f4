package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Recomposition restart block: re-invokes the composable with the same model.
class ThemedContentLambda(
  private val content: ThemedContentModel,
  private val changed: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  /**
   * Setting bit 0 of the changed flags forces the restarted call to recompose rather than skip.
   */
  override fun invoke(composer: Composer, flags: Int) {
    ThemedContentViews.ThemedContent(content, composer, updateChangedFlags(changed or 1))
  }
}
