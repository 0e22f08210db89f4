/*
 * Renders a centered error screen with a title, an optional subtitle, an outlined retry button
 * that runs the supplied action, and an optional footer. Every color and text style comes from
 * viewStyle, whose size class, dark flag and theme are read once and passed to each style lookup.
 * Size class L caps text widths and XL caps text heights.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.torralio.editorial.features.article.RetryErrorAction

@Composable
fun ErrorStateView(
    viewData: ErrorStateViewData,
    viewStyle: ReadabilityTextStyle,
    onClick: RetryErrorAction
) {
    val containerStyle = viewStyle.containerStyle
    val isDark = viewStyle.isDark
    val theme = viewStyle.theme
    // Only one flag can be true, since containerStyle cannot equal both L and XL. For L the title
    // is capped at 500 dp wide; for XL its width is uncapped but its height is capped at 500 dp.
    val isWidthLarge = containerStyle == ScreenSize.SizeClass.L
    val isHeightLarge = containerStyle == ScreenSize.SizeClass.XL

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 32.dp, top = 48.dp, end = 32.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The caps come before fillMaxWidth in the chain, so when one is applied, the text fills
        // the width only up to that limit.
        Text(
            text = viewData.title,
            modifier = Modifier
                .applyIf(isWidthLarge) { widthIn(max = 500.dp) }
                .applyIf(isHeightLarge) { heightIn(max = 500.dp) }
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = viewStyle.titleStyle(containerStyle, isDark, theme),
        )
        // A null subtitle leaves no gap, because the 8 dp top spacing is padding on the subtitle
        // itself.
        viewData.subtitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .applyIf(isWidthLarge) { widthIn(max = 400.dp) }
                    .applyIf(isHeightLarge) { heightIn(max = 400.dp) }
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = viewStyle.subtitleStyle(containerStyle, isDark, theme),
            )
        }
        // The lambda calls the action with no arguments. A transparent background leaves only the
        // rounded border, which is drawn in borderColor for the current dark flag and theme.
        OutlinedButton(
            onClick = { onClick() }, modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
            shape = RoundedCornerShape(40.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
            border = ButtonDefaults.outlinedBorder.copy(
                brush = SolidColor(
                    value = viewStyle.borderColor(isDark, theme)
                )
            )
        ) {
            // The icon is optional: when retryIcon returns null, the button shows only its label.
            // The icon is tinted with textColor and has no content description, so the label is
            // what describes the button.
            viewStyle.retryIcon()?.let { icon ->
                Image(
                    painter = painterResource(icon), contentDescription = null,
                    modifier = Modifier
                        .padding(end = 8.dp, top = 10.dp, bottom = 10.dp)
                        .size(16.dp),
                    colorFilter = ColorFilter.tint(
                        viewStyle.textColor(
                            isDark,
                            theme
                        )
                    )
                )
            }
            Text(
                text = viewStyle.retryText(), modifier = Modifier.padding(top = 10.dp, bottom = 10.dp),
                style = viewStyle.buttonTextStyle(containerStyle, isDark, theme)
            )
        }
        // Unlike the title and subtitle, the footer gets no width or height cap and no
        // fillMaxWidth.
        viewData.footer?.let {
            Text(
                text = it,
                textAlign = TextAlign.Center,
                style = viewStyle.footerStyle(containerStyle, isDark, theme)
            )
        }
    }
}
