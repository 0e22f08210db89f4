/*
 * Lays out a redirect incitement body from top to bottom: a centered subtitle, a full-width
 * subscription button and, when the state has footer text, a row with an info icon and the footer.
 * Children are emitted without a container of their own, so the caller's layout stacks them.
 * containerStyle picks the text styles. Each case-insensitive occurrence of the state's underlined
 * phrase in the footer becomes an underlined link that calls onFooterLinkClick.
 */
package unnamed

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.evdarix.courrierinternationallemag.R
import unnamed.DeviceInfo.ContainerStyle

@Composable
internal fun RedirectIncitementContent(
    containerStyle: ContainerStyle,
    state: RedirectIncitementLayoutState,
    onActionButtonClick: () -> Unit,
    onFooterLinkClick: () -> Unit,
) {
    Text(
        text = state.subtitleText,
        modifier = Modifier.fillMaxWidth(),
        style = LocalTextStyles.current.getStyle(containerStyle),
        color = UiKitTheme.colors.text.primary,
        textAlign = TextAlign.Center,
    )

    // The same 24 dp gap is used again between the button and the footer.
    Spacer(modifier = Modifier.height(24.dp))

    UiKitButton(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        variant = ButtonVariant2.SUBSCRIPTION,
        onClick = onActionButtonClick,
    ) {
        Text(
            text = state.actionButtonText,
            textAlign = TextAlign.Center,
            style = uiKitButtonTypography(FontSource2.DEFAULT_APP_FONT) ?: LocalTextStyle.current,
        )
    }

    Spacer(modifier = Modifier.height(24.dp))

    // A null footer skips the row, but the spacer above is still emitted.
    state.footerText?.let { footerText ->
        val footerUnderlinedText = state.footerUnderlinedText
        val annotatedText = if (footerUnderlinedText != null) {
            // Every occurrence of the underlined text (any case) becomes a clickable link
            val parts = footerText.split(footerUnderlinedText, ignoreCase = true)
            buildAnnotatedString {
                parts.forEachIndexed { index, part ->
                    append(part)
                    // A link goes only between consecutive parts, so n parts give n-1 links. A
                    // footer that lacks the phrase is a single part with no link.
                    if (index != parts.lastIndex) {
                        val style = TextLinkStyles(
                            SpanStyle(
                                textDecoration = TextDecoration.Underline,
                            ),
                        )

                        // Keyed on the callback, so the listener is rebuilt only when
                        // onFooterLinkClick changes.
                        val listener = remember(onFooterLinkClick) {
                            LinkInteractionListener { onFooterLinkClick() }
                        }

                        // Text appended until pop(linkIndex) carries the clickable annotation.
                        val linkIndex = pushLink(
                            LinkAnnotation.Clickable(
                                tag = "footerUnderlinedText",
                                styles = style,
                                linkInteractionListener = listener
                            )
                        )
                        try {
                            // Appends the phrase as written in footerUnderlinedText, so a match's
                            // own casing in the footer is not kept.
                            append(footerUnderlinedText)
                        } finally {
                            pop(linkIndex)
                        }

                    }
                }
            }
        } else {
            buildAnnotatedString {
                append(footerText)
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_info),
                contentDescription = "Description",
                modifier = Modifier.size(16.dp),
                tint = UiKitTheme.colors.icon.primary,
            )
            Text(
                text = annotatedText,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 8.dp, top = 3.dp),
                style = LocalTextStyles.current.body(containerStyle),
                color = UiKitTheme.colors.text.primary,
                textAlign = TextAlign.Justify,
            )
        }
    }
}
