/*
 * Draws the forgot-password status area as a centered column: a spinner while loading or a
 * fixed-size image on success, followed by the state's message. All spacing, colors and text style
 * come from the settings theme read from the composition, so the view follows whatever theme is
 * provided. For any other loading state only the message appears.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ForgotPasswordLoadingAndSuccessView(viewStateCompose: ForgotPasswordViewState) {
    // Read once per composition; every padding, color and text style below comes from this theme.
    val style = LocalSettingsTheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = style.dimensions().spacing16, vertical = style.dimensions().spacing32),
        verticalArrangement = Arrangement.spacedBy(style.dimensions().spacing28),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Other LoadingState values fall to the empty branch, leaving the message alone in the
        // column.
        when (viewStateCompose.loadingState) {
            LoadingState.LOADING -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(48.dp),
                    color = style.colors().progressColor,
                    strokeWidth = 3.dp
                )
            }
            LoadingState.SUCCESS -> {
                Image(
                    painter = painterResource(viewStateCompose.imageRes),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Fit
                )
            }
            else -> {}
        }
        // Shown in every state, below the indicator or image when there is one.
        Text(
            text = viewStateCompose.message,
            modifier = Modifier
                .padding(horizontal = style.dimensions().spacing32, vertical = style.dimensions().spacing16),
            textAlign = TextAlign.Center,
            style = style.typography().textStyle.copy(color = style.colors().textColor)
        )
    }
}
