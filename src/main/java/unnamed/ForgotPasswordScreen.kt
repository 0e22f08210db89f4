/*
 * Compose screen for the forgotten-password flow: it shows an error dialog when an error is given
 * and lays out a column whose content depends on the UI model's state.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Suppress("LongMethod")
@Composable
internal fun ForgotPasswordScreen(
    containerStyle: DeviceInfo.Size2,
    modelState: ForgotPasswordUiModel?,
    error: BaseError?,
    email: String?,
    onEmailChange: SearchInputCallback,
    onDialog: ErrorDialogHandler
) {
    val tokens = LocalDesignTokens.current

    // LaunchedEffect is keyed on the error, so the dialog effect runs again only when a different
    // error value arrives, not on every recomposition.
    if (error != null) {
        LaunchedEffect(error) {
            showDialogEffect(onDialog, error)
        }
    }

    // Content container
    val maxWidth = tokens.resolveIconRes(containerStyle)

    // A null maximum width lets the column fill the available width; otherwise it is fixed to that
    // width, given in pixels.
    val widthModifier = if (maxWidth != null) {
        Modifier.width(Dp(DensityUtils.pxToDp(maxWidth).toFloat()))
    } else {
        Modifier.fillMaxWidth()
    }

    // Width is applied before padding, so the spacing16 padding sits inside the fixed width rather
    // than adding to it.
    val paddingModifier = widthModifier.padding(
        top = LocalDesignTokens.current.spacing.spacing16,
        bottom = tokens.spacing.spacing16
    )

    val modifier = paddingModifier.padding(horizontal = tokens.spacing.spacing16)
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null model falls through to the else branch and leaves the column empty.
        when (val state = modelState) {
            is ForgotPasswordUiModel.ListItemState -> EmailInputContent(state, email, onEmailChange)
            is ForgotPasswordUiModel.MessageState -> MessageContent(state)
            is ForgotPasswordUiModel.ContentState -> Content(state)
            else -> {} // Other states render nothing.
        }
    }
}
