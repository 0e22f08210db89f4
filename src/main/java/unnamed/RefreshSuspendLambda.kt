/*
 * Runs the owner's item refresh as a suspend lambda and ignores the given scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda(
    val owner : RubricsViewModel
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        owner.refreshItems()
    }
}
