/*
 * Draws a centered subtitle, then a filled login button and an outlined signup button, all full
 * width, taking every text from the layout state and passing each button's click to its own
 * callback. The composable has no container of its own, so the caller's layout decides how the
 * subtitle, the two spacers and the two buttons are arranged.
 */
package unnamed

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import unnamed.DeviceInfo.ContainerStyle
import unnamed.AuthenticationIncitementLayoutState as AuthenticationContentState

@Composable
internal fun AuthenticationIncitementContent(
    containerStyle: ContainerStyle,
    state: AuthenticationContentState,
    onLoginButtonClick: () -> Unit,
    onSignupButtonClick: () -> Unit,
) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = state.subtitleText,
        color = UiKitTheme.colors.text.primary,
        textAlign = TextAlign.Center,
        style = LocalTextStyles.current.getStyle(containerStyle)
    )
    // The gaps are 24dp between the subtitle and the login button and 16dp between the two
    // buttons.
    Spacer(modifier = Modifier.height(24.dp))
    UiKitButton(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        variant = ButtonVariant2.PRIMARY,
        onClick = onLoginButtonClick,
    ) {
        Text(
            text = state.loginButtonText,
            textAlign = TextAlign.Center,
            style = uiKitButtonTypography(FontSource2.DEFAULT_APP_FONT) ?: LocalTextStyle.current
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    UiKitOutlinedButton(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        variant = UiKitOutlinedButtonVariant.PRIMARY,
        onClick = onSignupButtonClick,
    ) {
        Text(
            text = state.signupButtonText,
            textAlign = TextAlign.Center,
            style = uiKitOutlinedButtonTypography(FontSource2.DEFAULT_APP_FONT) ?: LocalTextStyle.current
        )
    }
}
