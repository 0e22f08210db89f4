/*
 * Compose screen for typing a deep link and opening it. The text field starts from the view
 * model's initial deeplink, keeps a trimmed local copy and shows an error while it is blank.
 * Pressing the button saves the link through the view model's configuration, then sends an
 * ACTION_VIEW intent for it. When no app can handle the link, the exception is swallowed and
 * nothing opens.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import unnamed.UiKitOutlinedTextField as OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

@Composable
fun DeeplinkScreen(
  innerPadding: PaddingValues,
  viewModel: DeepLinkViewModel
) {
  // remember below keeps only the first initialDeeplink, so a later change to the UI state does
  // not replace what the user typed.
  val uiState = viewModel.uiStateHolder.value
  var deeplink by remember { mutableStateOf(uiState.initialDeeplink) }
  val context: Context = LocalContext.current

  Box(
      modifier = Modifier
          .fillMaxSize()
          .padding(innerPadding),
      contentAlignment = Alignment.TopStart
  ) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
      // Because every change is trimmed, spaces cannot be typed at either end, and input made only
      // of spaces becomes empty and sets the error state.
      OutlinedTextField(
          modifier = Modifier.fillMaxWidth(),
          variant = ButtonStyle.PRIMARY,
          value = deeplink,
          onValueChange = { string -> deeplink = string.trim() },
          styles =
              outlinedTextFieldTypography(DefaultFontType.DEFAULT_SYSTEM_FONT),
          isError = deeplink.isBlank(),
          trailingIcon = DeeplinkScreenSlots.trailingIconSlot,
      )

      UiKitButton(
          variant = ButtonVariant2.PRIMARY,
          onClick = {
            if (deeplink.isNotBlank()) {
              // The setting is saved before the launch, so it stays saved even if no activity is
              // found.
              with (viewModel) {
                configuration.setStringSetting(deeplink)
                val viewIntent = Intent(Intent.ACTION_VIEW)
                // Uri.parse does not check the string, so a malformed link still gives a Uri and
                // can fail only at launch.
                viewIntent.data = Uri.parse(deeplink)

                // Start the activity.
                try {
                  ContextCompat.startActivity(context, viewIntent, null)
                } catch (e: ActivityNotFoundException) {
                  // No installed app handles this link; nothing to open.
                }
              }
            }
          },
          modifier = Modifier.fillMaxWidth(),
          content = DeeplinkScreenSlots.buttonContentSlot
      )
    }
  }
}
