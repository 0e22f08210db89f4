/*
 * A no-argument callback that passes its single stored ContributionEditorialBottomBarAction to the
 * stored handler each time it is invoked.
 */
package unnamed

import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction

internal class ContributionBottomBarActionLambda(
    private val onAction: BottomBarActionHandler,
    private val action: ContributionEditorialBottomBarAction,
) : Function0<Unit> {
    override fun invoke() {
        onAction(action)
    }
}
