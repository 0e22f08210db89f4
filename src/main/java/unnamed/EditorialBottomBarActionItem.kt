/*
 * Draws one bar item by matching the action's type. The TTS action gets its own icon; the others
 * get the shared EditorialBottomBarIcon with the action's drawable and title. Every branch gets
 * the same onClick, so the handler receives the action that was drawn.
 */
package unnamed

import androidx.compose.runtime.Composable
import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ContributionEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction

/**
 * One action icon of the editorial bottom bar ([EditorialBottomBarRowContent]); a tap hands the action to
 * [actionHandler]. The favourite icon follows the action's state.
 */
@Composable
internal fun EditorialBottomBarActionItem(
    action: EditorialBottomBarAction,
    bottomBarStyle: BottomBarConfiguration,
    actionHandler: BottomBarActionHandler,
) {
    // One lambda is built per composition. It captures action, so a tap hands the handler the
    // action this item was drawn from.
    val onClick = { actionHandler(action) }
    // This is a statement, not an expression, so an action of a type not listed draws nothing.
    // Share and Settings leave out the enabled argument and take EditorialBottomBarIcon's default;
    // the last five pass action.isEnabled. For example, a FavoriteEditorialBottomBarAction with
    // isFavorite true shows checkedDrawableRes and checkedtitleText; with false it shows the
    // unchecked pair.
    when (action) {
        is TTSEditorialBottomBarAction -> EditorialTTSBottomBarIcon(bottomBarStyle, action, onClick)
        is FavoriteEditorialBottomBarAction -> EditorialBottomBarIcon(
            bottomBarStyle,
            if (action.isFavorite) action.checkedDrawableRes else action.uncheckedDrawableRes,
            if (action.isFavorite) action.checkedtitleText else action.uncheckedtitleText,
            onClickListener = onClick,
        )
        is ShareEditorialBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, onClickListener = onClick)
        is SettingsEditorialBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, onClickListener = onClick)
        is AlternateEditionsBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, action.isEnabled, onClick)
        is CommentArticleBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, action.isEnabled, onClick)
        is ContributionEditorialBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, action.isEnabled, onClick)
        is OfferArticleEditorialBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, action.isEnabled, onClick)
        is RateArticleBottomBarAction -> EditorialBottomBarIcon(bottomBarStyle, action.drawableRes, action.titleText, action.isEnabled, onClick)
    }
}
