/*
 * Wraps an ErrorState call in a composable function object, passing changedFlags with the low bit
 * set and ignoring changedIn.
 */
package unnamed

import androidx.compose.runtime.Composer
import fr.torralio.editorial.features.article.RetryErrorAction

@Suppress("FunctionName")
fun ArticleSectionLambda(
    header: ErrorStateViewData,
    body: TextStyleProvider,
    item: RetryErrorAction,
    changedFlags: Int
) = object : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedIn: Int) {
        ErrorState(header, body, item, composer, changedFlags or 0b1)
    }

}
