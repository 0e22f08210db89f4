/*
 * Thin wrappers that rename their parameters for the composables they call, so the names here
 * differ from those of the items they draw.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction

/**
 * The rows of the more-actions sheet as [EditorialBottomBarItemsContent] asks for them: an
 * [EditorialMoreActionItem] with the action's icon, title and description, in the sheet's colours
 * ([enabled] is the dark theme there).
 */
object EditorialMoreActions {
    /**
     * primaryColor becomes activeColor, contentColor becomes inactiveColor, enabled becomes
     * selected, and isEnabled becomes enabled. isEnabled defaults to true, and descriptionString
     * defaults to null and is passed on as subtitle. The second wrapper passes every argument
     * through in order, including its two FontFamily values.
     */
    @Composable
    fun editorialMoreActionItem(
        primaryColor: Color,
        contentColor: Color,
        enabled: Boolean,
        fontFamily: FontFamily,
        @DrawableRes resId: Int,
        textRes: String,
        descriptionString: String? = null,
        isEnabled: Boolean = true,
        onClick: () -> Unit,
    ) = EditorialMoreActionItem(
        activeColor = primaryColor,
        inactiveColor = contentColor,
        selected = enabled,
        fontFamily = fontFamily,
        iconRes = resId,
        titleText = textRes,
        subtitle = descriptionString,
        enabled = isEnabled,
        onClickListener = onClick,
    )

    /** The more-actions sheet as [BottomBarContent] asks for it: [EditorialMoreActionView] with its two fonts. */
    @Composable
    fun editorialMoreActionView(
        actions: List<EditorialBottomBarAction>,
        color: BottomBarConfiguration,
        selectedAction: FontFamily?,
        selectedActionBadgeColor: FontFamily?,
        isDarkMode: Boolean,
        onActionSelected: EditorialSchemeLambda,
        actionHandler: BottomBarActionHandler,
    ) = EditorialMoreActionView(actions, color, selectedAction, selectedActionBadgeColor, isDarkMode, onActionSelected, actionHandler)
}
