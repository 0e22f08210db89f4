/*
 * Function object that runs the model's loadContent when it is launched; the scope it receives and
 * the completion argument go unused.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine [Presenter] launches on its view model's scope to load the subscription page.
 */
class SubscriptionLoadTask(
    private val model: ArticleState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.loadContent()
    }
}
