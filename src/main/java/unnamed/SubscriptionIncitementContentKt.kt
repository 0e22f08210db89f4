/*
 * Lays out a subscription prompt. It shows a centered subtitle, then a full-width subscription
 * button at least 48dp tall. When the state allows it, a login sentence follows in which each
 * occurrence of the underlined phrase becomes a clickable, underlined link. Text styles come from
 * the local styles for the given container style.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import unnamed.DeviceInfo.ContainerStyle
import unnamed.SubscriptionIncitementLayoutState as SubscriptionIncitementState
import androidx.compose.ui.text.LinkInteractionListener

@Composable
internal fun SubscriptionIncitementContent(
    containerStyle: ContainerStyle,
    state: SubscriptionIncitementState,
    onSubscriptionButtonClick: () -> Unit,
    onLoginButtonClick: () -> Unit,
) {
    Text(
        text = state.subtitleText,
        modifier = Modifier.fillMaxWidth(),
        color = UiKitTheme.colors.text.primary,
        textAlign = TextAlign.Center,
        style = LocalTextStyles.current.getStyle(containerStyle),
    )
    Spacer(Modifier.height(24.dp))
    UiKitButton(
        onClick = onSubscriptionButtonClick,
        variant = ButtonVariant2.SUBSCRIPTION,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp),
    ) {
        Text(
            text = state.subscriptionButtonText,
            textAlign = TextAlign.Center,
            style = uiKitButtonTypography(FontSource2.DEFAULT_APP_FONT) ?: LocalTextStyle.current,
        )
    }
    Spacer(Modifier.height(16.dp))
    if (state.showLoginLink) {
        val loginLinkText = state.loginUnderlinedText
        // A case-insensitive split gives one part more than there are matches. For example,
        // "Please Log in or log in now" split by "log in" gives "Please ", " or " and " now". The
        // link always shows the casing of loginUnderlinedText, not the matched text.
        val parts = state.loginText.split(loginLinkText, ignoreCase = true)
        Text(
            buildAnnotatedString {
                parts.forEachIndexed { i, part ->
                    append(part)
                    // Each part except the last is followed by a link, which puts back the phrase
                    // the split removed. With no match there is one part and no link.
                    if (i != parts.lastIndex) {
                        val link = LinkAnnotation.Clickable(
                            tag = "loginUnderlinedText",
                            linkInteractionListener = remember(onLoginButtonClick) {
                                LinkInteractionListener { onLoginButtonClick() }
                            },
                            styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                        )
                        withLink(link) { append(loginLinkText) }
                    }
                }
            },
            Modifier
                .fillMaxWidth()
                .padding(15.dp),
            color = UiKitTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = LocalTextStyles.current.body(containerStyle),
        )
    }
}
