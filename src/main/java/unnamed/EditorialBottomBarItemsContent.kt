/*
 * Renders one row of an article's bottom-bar action list inside a lazy list, with a divider
 * beneath it. The invoke extension reads the action at the given index, picks its icon, title,
 * description and enabled flag by its concrete type, and passes them with the shared colors, font
 * and enabled flag to EditorialMoreActions.editorialMoreActionItem. Taps go back through the
 * callbacks handler, and the divider depends on the row index compared with visibleActions.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import unnamed.BottomBarConfiguration as BottomBarCallbacks
import unnamed.BrandColors as AppColors
import fr.torralio.editorial.features.article.bottombar.AlternateEditionsBottomBarAction
import fr.torralio.editorial.features.article.bottombar.CommentArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.FavoriteEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.OfferArticleEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.RateArticleBottomBarAction
import fr.torralio.editorial.features.article.bottombar.SettingsEditorialBottomBarAction
import fr.torralio.editorial.features.article.bottombar.ShareEditorialBottomBarAction

/**
 * Holds what each row needs: actions is indexed by row, colors supplies the primary and content
 * colors, and visibleActions only decides where dividers stop.
 */
class EditorialBottomBarItemsContent(
    val actions: List<EditorialBottomBarAction>,
    val colors: BottomBarCallbacks,
    val enabled: Boolean,
    val fontFamily: FontFamily,
    val callbacks: BottomBarActionHandler,
    val visibleActions: List<EditorialBottomBarAction>,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = actions[index]
        // Each branch matches one action type; any other type falls to the empty else branch and
        // draws no row, though the divider check below still runs for it.
        when (item) {
            is OfferArticleEditorialBottomBarAction -> {
                // The description is shown only while the offer is disabled; when enabled it is
                // null, so the row shows just icon and title. The tap goes through
                // OfferBottomBarActionLambda rather than calling callbacks directly.
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = item.drawableRes,
                    textRes = item.titleText,
                    descriptionString = if (item.isEnabled.not()) item.descriptionText else null,
                    isEnabled = item.isEnabled,
                    onClick = {
                        unnamed.OfferBottomBarActionLambda(callbacks, item)()
                    }
                )
            }

            is FavoriteEditorialBottomBarAction -> {
                // Icon and title both switch on isFavorite: a favorite shows checkedDrawableRes
                // with uncheckedtitleText, a non-favorite shows uncheckedDrawableRes with
                // checkedtitleText. No isEnabled is passed, so the item function's default
                // applies.
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = if (item.isFavorite) item.checkedDrawableRes else item.uncheckedDrawableRes,
                    textRes = if (item.isFavorite.not()) item.checkedtitleText else item.uncheckedtitleText,
                    onClick = {
                        callbacks(item)
                    }
                )
            }

            is SettingsEditorialBottomBarAction -> {
                // Settings always shows its description and, like the share row, passes no
                // isEnabled flag.
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = item.drawableRes,
                    textRes = item.titleText,
                    descriptionString = item.descriptionText,
                    onClick = {
                        callbacks(item)
                    }
                )
            }

            is ShareEditorialBottomBarAction -> {
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = item.drawableRes,
                    textRes = item.titleText,
                    onClick = {
                        callbacks(item)
                    }
                )
            }

            is RateArticleBottomBarAction -> {
                // Rate and comment rows pass their own isEnabled but no description.
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = item.drawableRes,
                    textRes = item.titleText,
                    isEnabled = item.isEnabled,
                    onClick = {
                        callbacks(item)
                    }
                )
            }

            is CommentArticleBottomBarAction -> {
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = item.drawableRes,
                    textRes = item.titleText,
                    isEnabled = item.isEnabled,
                    onClick = {
                        callbacks(item)
                    }
                )
            }

            is AlternateEditionsBottomBarAction -> {
                // The description follows availability: descriptionText when enabled and
                // disableDescriptionText when not, so both states show text.
                EditorialMoreActions.editorialMoreActionItem(
                    primaryColor = colors.primaryColor,
                    contentColor = colors.contentColor,
                    enabled = enabled,
                    fontFamily = fontFamily,
                    resId = item.drawableRes,
                    textRes = item.titleText,
                    descriptionString = if (item.isEnabled) item.descriptionText else item.disableDescriptionText,
                    isEnabled = item.isEnabled,
                    onClick = {
                        callbacks(item)
                    }
                )
            }

            else -> {}
        }

        // The index comes from actions but is compared with the last index of visibleActions: with
        // three visible actions lastIndex is 2, so rows 0 and 1 get a divider and row 2 none; with
        // an empty visibleActions lastIndex is -1 and every row gets one.
        if (index != visibleActions.lastIndex) {
            // Indented 60 dp from the start, and colored AppColors.secondaryColor while enabled
            // and AppColors.primaryColor otherwise.
            Divider(
                modifier = Modifier.padding(start = 60.dp),
                color = if (enabled) AppColors.secondaryColor else AppColors.primaryColor
            )
        }
    }
}
