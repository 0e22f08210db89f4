/*
 * Renders the confirmation screen shown once a password-reset message has been sent, reading the
 * image, every text and the button callback from one SentMessage model. It emits an image, four
 * centred texts, a spacer and a button with no container of its own, so the calling layout decides
 * how they are arranged. Spacing, text styles and the text colour all come from the design system
 * provided through LocalDesignSystem.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ForgotPasswordSentMessageView(viewStateCompose: ForgotPasswordUiModel.SentMessage) {
    // Read once per composition; every padding and style below comes from this theme.
    val theme = LocalDesignSystem.current

    // Decorative image: a null content description keeps it out of accessibility announcements.
    Image(
        painter = painterResource(viewStateCompose.imageRes),
        contentDescription = null,
        modifier = Modifier.padding(top = theme.spacing().spacing32),
        contentScale = ContentScale.Fit
    )

    // The four texts share the same centred alignment and padding and differ only in their theme
    // style, each of which keeps its own settings but takes the theme's text colour.
    Text(
        viewStateCompose.title,
        modifier = Modifier.padding(
            horizontal = theme.spacing().spacing32,
            vertical = theme.spacing().spacing16
        ),
        textAlign = TextAlign.Center,
        style = theme.shapes.titleStyle.copy(color = theme.colors().textColor)
    )
    Text(
        viewStateCompose.subtitle,
        modifier = Modifier.padding(
            horizontal = theme.spacing().spacing32,
            vertical = theme.spacing().spacing16
        ),
        textAlign = TextAlign.Center,
        style = theme.shapes.subtitleStyle.copy(color = theme.colors().textColor)
    )
    Text(
        viewStateCompose.message,
        modifier = Modifier.padding(
            horizontal = theme.spacing().spacing32,
            vertical = theme.spacing().spacing16
        ),
        textAlign = TextAlign.Center,
        style = theme.shapes.messageStyle.copy(color = theme.colors().textColor)
    )
    Text(
        viewStateCompose.footer,
        modifier = Modifier.padding(
            horizontal = theme.spacing().spacing32,
            vertical = theme.spacing().spacing16
        ),
        textAlign = TextAlign.Center,
        style = theme.shapes.footerStyle.copy(color = theme.colors().textColor)
    )

    Spacer(Modifier.height(theme.spacing().spacing24))

    ForgotPasswordButton(
        onClick = { viewStateCompose.onButtonClick() },
        isEnabled = true,
        label = viewStateCompose.buttonLabel
    )
}
