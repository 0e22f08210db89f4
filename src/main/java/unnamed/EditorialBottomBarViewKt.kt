/*
 * Composables for an article bottom bar: a row with a back icon, a lazily laid-out strip of action
 * icons, an overflow icon that hands the remaining actions to a more-actions handler, and an
 * optional subscribe slot shown only to non-subscribers. Both icon composables draw a 48dp
 * clickable Surface with a 24dp ripple around a 12dp-padded icon, with colours taken from
 * BottomBarConfiguration. EditorialBottomBarView splits the state's action list, then passes the
 * inline part to EditorialBottomBarRowContent as the LazyRow content.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evdarix.courrierinternationallemag.R
import fr.torralio.editorial.features.article.ArticleReloadAction
import fr.torralio.editorial.features.article.BottomBarActionHandler
import fr.torralio.editorial.features.article.MoreActionsHandler
import fr.torralio.editorial.features.article.OpenActivityAction
import fr.torralio.editorial.features.article.bottombar.TTSEditorialBottomBarAction

/**
 * Draws one square bar button whose icon tint shows whether it is active; buttons are active by
 * default.
 */
@Composable
fun EditorialBottomBarIcon(
    bottomBarConfiguration: BottomBarConfiguration,
    @DrawableRes iconRes: Int,
    contentDescription: String,
    isActive: Boolean = true,
    onClickListener: () -> Unit
) {
    // Active buttons use the highlight primaryColor, inactive ones fall back to the plain
    // contentColor.
    val tint = if (isActive)
        bottomBarConfiguration.primaryColor
    else
        bottomBarConfiguration.contentColor
    val backgroundColor = bottomBarConfiguration.backgroundColor
    // Remembered so the same interaction source, and its pressed or ripple state, survives
    // recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    // The 24dp ripple radius is half of the 48dp side, so the ripple fills the touch target; the
    // 12dp padding leaves a 24dp icon.
    Surface(
        modifier = Modifier
            .width(48.dp)
            .height(48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    radius = 24.dp
                ),
                onClick = {
                    onClickListener()
                }
            ),
        color = backgroundColor,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = contentDescription,
                modifier = Modifier.padding(12.dp),
                tint = tint
            )
        }
    )
}

@Composable
internal fun EditorialBottomBarView(
    state: EditorialBottomBarState,
    isSubscribed: Boolean,
    bottomBarConfiguration: BottomBarConfiguration,
    onActionClicked: BottomBarActionHandler,
    onBackClicked: ArticleReloadAction,
    onMoreClicked: MoreActionsHandler,
    onSubscribeClicked: OpenActivityAction
) {
    val actions = state.actions.toMutableList()
    // Runs on every composition of this view, handing the current selection to the configuration
    // before anything is drawn.
    bottomBarConfiguration.onItemSelected(state.selectedItem)

    // Overflow starts only above three actions. With five actions, indexes 2 to 4 go to
    // moreActions and the first two stay inline. With three actions, moreActions is empty and all
    // three stay inline, so at most three action icons appear in the row.
    val moreActions = if (actions.size > 3)
        actions.toList().subList(
            2,
            actions.size
        )
    else
        emptyList()
    val firstFewActions = if (moreActions.isEmpty()) {
        actions
    } else {
        actions.take(2)
    }

    // Outer 52dp bar painted with the configuration background, with an extra line drawn behind
    // its content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bottomBarConfiguration.backgroundColor
            )
            .height(52.dp)
            .drawBehind(
                DrawBehindLineLambda(bottomBarConfiguration)
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // EditorialBottomBarConfiguration is empty: nothing to show
            if (firstFewActions.isEmpty()) return

            val localizedStrings = LocalizedStrings.instance

            // run makes the configuration the receiver, so this and iconContent below refer to it.
            bottomBarConfiguration.run {
                EditorialBottomBarIcon(
                    this,
                    R.drawable.lmd_editorial_bottom_bar_back_drawable,
                    localizedStrings.backArticleButtonDescription(),
                    onClickListener = onBackClicked
                )
                // Takes all free width, pushing the action strip, overflow button and subscribe
                // slot to the end of the row.
                Spacer(
                    modifier = Modifier
                        .weight(1.0f)
                )
                LazyRow(
                    verticalAlignment = Alignment.CenterVertically,
                    content = EditorialBottomBarRowContent(
                        firstFewActions,
                        bottomBarConfiguration,
                        onActionClicked
                    )
                )
                // The overflow button exists only when actions were split; its click listener is
                // built from onMoreClicked and the hidden actions.
                if (moreActions.isNotEmpty()) {
                    EditorialBottomBarIcon(
                        this,
                        R.drawable.lmd_editorial_bottom_bar_more_drawable,
                        localizedStrings.moreButtonDescription(),
                        onClickListener = BottomBarActionsInvoker(onMoreClicked, moreActions)
                    )
                }
                // iconContent is an optional slot on the configuration; it is composed, with the
                // subscribe callback, only when the slot is set and the user is not subscribed.
                iconContent?.let {
                    if (!isSubscribed) {
                        it(
                            onSubscribeClicked
                        )
                    }
                }
            }
        }
    }
}

/**
 * Play or pause button for text-to-speech, coloured from the configuration like the other bar
 * icons.
 */
@Composable
fun EditorialTTSBottomBarIcon(
    bottomBarConfiguration: BottomBarConfiguration,
    action: TTSEditorialBottomBarAction,
    onClickListener: () -> Unit
) {
    // Shows pause while the current article is playing and play otherwise.
    val iconRes = when (action.isCurrentArticlePlaying) {
        true -> R.drawable.lmd_editorial_ic_tts_pause
        false -> R.drawable.lmd_editorial_ic_tts_play
    }

    // Order matters: playing wins over enabled, so a playing article keeps the drawable's own
    // colours through Color.Unspecified even if the action is disabled.
    val tint = when {
        action.isCurrentArticlePlaying -> Color.Unspecified
        action.isEnabled -> bottomBarConfiguration.primaryColor
        else -> bottomBarConfiguration.contentColor
    }

    val backgroundColor = bottomBarConfiguration.backgroundColor
    val interactionSource = remember { MutableInteractionSource() }
    // Same geometry and ripple as EditorialBottomBarIcon, but the accessibility label comes from
    // the action's titleText.
    Surface(
        modifier = Modifier
            .width(48.dp)
            .height(48.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    radius = 24.dp
                ),
                onClick = {
                    onClickListener()
                }
            ),
        color = backgroundColor,
        content = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = action.titleText,
                modifier = Modifier.padding(12.dp),
                tint = tint
            )
        }
    )
}
