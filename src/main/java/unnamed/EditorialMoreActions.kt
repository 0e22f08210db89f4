/*
 * Builds the "more options" bottom sheet in Compose: a header with a title, a close icon and a
 * divider, then a scrollable list of actions, then a footer divider. EditorialMoreActionView
 * stacks these parts in a column, passes close-icon taps to onBackClicked and hands the action
 * list, configuration and onItemClicked to LazyBottomBarContentBuilder to fill the LazyColumn.
 * EditorialMoreActionItem draws one icon-and-text row, sizing the icon's bottom padding from the
 * measured height of its subtitle through remembered state. A dark flag picks between the dark and
 * light text and divider colors throughout.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdarix.courrierinternationallemag.R
import fr.torralio.editorial.features.article.bottombar.EditorialBottomBarAction
import unnamed.BrandColors as AppColors
import unnamed.DensityUtils.pxToDp

/**
 * Lays out a 64dp box with the title centered, the close icon pinned to the end and a divider
 * along the bottom edge, so the three overlap inside one box rather than sitting in a row.
 */
@Composable
fun EditorialBottomSheetHeader(
    dark: Boolean,
    family: FontFamily?,
    onIconClicked: EditorialSchemeLambda,
) {
    Box(
        modifier = Modifier
            .height(64.dp),
        contentAlignment = Alignment.Center,
    ) {
        // With no font family the title uses the default font in bold; a given family is used at
        // its normal weight.
        Text(
            text = "Plus d\u2019options",
            style = TextStyle(
                color = (if (dark) EditorialTextColors.primaryDark else EditorialTextColors.primaryLight),
                fontSize = 17.sp,
                fontWeight = if (family == null) FontWeight.Bold else FontWeight.Normal,
                fontFamily = family,
                lineHeight = 24.sp,
            ),
        )

        // Remembered so the ripple's interaction state survives recomposition instead of being
        // recreated on each pass.
        val interactionSource = remember { MutableInteractionSource() }
        // Color.Unspecified leaves the drawable's own colors untouched instead of tinting it.
        Icon(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .align(Alignment.CenterEnd)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                ) {
                    onIconClicked.invoke()
                },
            painter = painterResource(R.drawable.lmd_editorial_ic_close_settings_sheet),
            contentDescription = "Retour",
            tint = Color.Unspecified,
        )

        // Same color rule as the footer divider: secondaryColor when dark, primaryColor when
        // light.
        Divider(
            modifier = Modifier
                .align(Alignment.BottomCenter),
            color = if (dark) AppColors.secondaryColor else AppColors.primaryColor,
        )
    }
}

/**
 * The enabled flag drives the icon tint, the title alpha and whether taps reach onClickListener,
 * while selected only switches the text colors between the dark and light palette.
 */
@Composable
fun EditorialMoreActionItem(
    activeColor: Color,
    inactiveColor: Color,
    selected: Boolean,
    fontFamily: FontFamily?,
    @DrawableRes iconRes: Int,
    titleText: String,
    subtitle: String? = null,
    secondarySubtitle: String? = null,
    enabled: Boolean = true,
    onClickListener: () -> Unit,
) {
    // Only the icon uses this color; the title shows the disabled state through alpha instead.
    val newColor = if (enabled) activeColor else inactiveColor
    val interactionSource = remember { MutableInteractionSource() }
    // Holds a dp count used as the icon's bottom padding; it stays 0 when there is no subtitle,
    // and each write from the subtitle's layout callback triggers recomposition of the row.
    var iconWidth: Int by remember { mutableStateOf(0) }
    // The clickable stays enabled even for a disabled row, so the row still takes the tap but
    // shows no ripple and skips onClickListener.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = if (enabled) ripple() else null,
                enabled = true,
            ) {
                if (enabled) {
                    onClickListener.invoke()
                }
            }
            .padding(horizontal = 4.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // In a vertically centered row, bottom padding equal to the subtitle block lifts the icon
        // so it lines up with the title instead of the middle of both texts.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = titleText,
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = iconWidth.dp,
                ),
            tint = newColor,
        )

        Column(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 12.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A disabled title drops to half opacity whether or not it is selected.
            Text(
                modifier = Modifier
                    .padding(
                        top = 6.dp,
                        bottom = 6.dp,
                    ),
                text = titleText,
                style = TextStyle(
                    color = (if (selected) EditorialTextColors.primaryDark else EditorialTextColors.primaryLight)
                        .copy(alpha = if (enabled) 1.0f else 0.5f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = fontFamily,
                    lineHeight = 20.sp,
                ),
                softWrap = true,
                )

            if (subtitle != null) {

                // The padding comes before onGloballyPositioned in the chain, so the measured
                // height excludes the 6dp bottom padding and the +6 adds it back; if pxToDp
                // returns 20 for the subtitle, the icon gets 26dp of bottom padding.
                Text(
                    modifier = Modifier
                        .padding(
                            bottom = 6.dp,
                        )
                        .onGloballyPositioned { coordinates ->
                            // The icon's bottom padding follows the subtitle's height
                            iconWidth = pxToDp(coordinates.size.height) + 6

                        },
                    text = subtitle,
                    style = TextStyle(
                        color = if (selected) EditorialTextColors.secondaryDark else EditorialTextColors.secondaryLight,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = fontFamily,
                        lineHeight = 20.sp,
                    ),
                    softWrap = true,
                    )

            }
        }
    }
}

/**
 * The list font falls back to FontFamily.Default when family is null, while titleFontFamily is
 * passed as is, so a null there makes the header title bold in the default font.
 */
@Composable
internal fun EditorialMoreActionView(
    actions: List<EditorialBottomBarAction>,
    bottomBarConfiguration: BottomBarConfiguration,
    family: FontFamily?,
    titleFontFamily: FontFamily?,
    isDark: Boolean,
    onBackClicked: EditorialSchemeLambda,
    onItemClicked: BottomBarActionHandler,
) {
    // Header, list and footer are stacked in this order inside the column.
    Column {
        // HEADER
        EditorialBottomSheetHeader(isDark, titleFontFamily, onBackClicked)

        // BODY
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            content = LazyBottomBarContentBuilder(
                actions,
                bottomBarConfiguration,
                isDark,
                family ?: FontFamily.Default,
                onItemClicked,
            )
        )

        // FOOTER
        Divider(
            color = if (isDark) {
                AppColors.secondaryColor
            } else {
                AppColors.primaryColor
            },
        )
    }
}
