/*
 * Wraps a RetryErrorAction as a () -> Unit that forwards each call.
 */
package unnamed

import fr.torralio.editorial.features.article.RetryErrorAction

internal class ActionLambda(val action: RetryErrorAction) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
