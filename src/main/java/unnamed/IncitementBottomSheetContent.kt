/*
 * The sheet observes the view model's incitement state, so it recomposes whenever a new state is
 * emitted. Each of the three incitement kinds draws its optional title, subtitle and controls, and
 * a null text hides its control altogether. Every button goes through open, which starts a view
 * intent restricted to this app's package and then dismisses the fragment. Any other state draws
 * an empty padded column.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.evdarix.courrierinternationallemag.R

/**
 * Content of the incitement bottom sheet: the texts of the incitement its view model holds and its
 * buttons; a button opens its link in the app (the configured deep link, else the app's own login,
 * sign-up or subscription screen) and closes the sheet.
 */
@Composable
fun IncitementBottomSheetContent(fragment: IncitementBottomSheetDialogFragment) {
    // collectAsState with no initial value needs a StateFlow; its current value is the first state
    // drawn.
    val state by fragment.viewModel.incitementStateFlow.collectAsState()
    val context = LocalContext.current
    val appLink = { host: String -> "${context.getString(R.string.app_scheme)}://$host" }
    // A null link starts nothing but still dismisses, so a button without a deep link only closes
    // the sheet.
    val open = { link: String? ->
        if (link != null) {
            // setPackage limits the intent to this app's own activities, so the link never opens
            // in another app.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName))
        }
        fragment.dismiss()
    }
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Binding the delegated state to a local val lets each branch smart-cast it; a delegated
        // property cannot be smart-cast directly.
        when (val incitement = state) {
            is IncitementState.Authentication -> {
                // The configuration is read here without null checks, unlike in the other two
                // kinds, whose configuration may be null.
                IncitementTexts(incitement.configuration.titleText, incitement.configuration.subtitleText)
                // Sign-up is the filled button, drawn above the text-style login button.
                incitement.configuration.signupText?.let { Button({ open(appLink("signup")) }) { Text(it) } }
                incitement.configuration.loginText?.let { TextButton({ open(appLink("login")) }) { Text(it) } }
            }
            is IncitementState.Subscription -> {
                val configuration = incitement.configuration
                IncitementTexts(configuration?.titleText, configuration?.subtitleText)
                // When isSubscriptionAvailable is false, the subscription button is left out,
                // while the footer and login buttons still show.
                if (incitement.isSubscriptionAvailable) {
                    configuration?.subscriptionText?.let {
                        // Falls back to the app's own subscription link when no deep link is
                        // configured.
                        Button({ open(configuration.subscriptionDeeplink ?: appLink("subscription")) }) { Text(it) }
                    }
                }
                // If footerDeeplink is null, this button only closes the sheet.
                configuration?.footerText?.let { TextButton({ open(configuration.footerDeeplink) }) { Text(it) } }
                configuration?.loginText?.let { TextButton({ open(appLink("login")) }) { Text(it) } }
            }
            is IncitementState.Redirect -> {
                val configuration = incitement.configuration
                IncitementTexts(configuration?.titleText, configuration?.subtitleText)
                configuration?.buttonText?.let { Button({ open(configuration.buttonDeeplink) }) { Text(it) } }
                // Unlike the Subscription footer, this footer text is plain and not clickable;
                // only the underlined text below it opens a link.
                configuration?.footerText?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                configuration?.footerUnderlinedText?.let {
                    TextButton({ open(configuration.footerUnderlinedDeeplink) }) { Text(it) }
                }
            }
            else -> Unit
        }
    }
}

/**
 * Draws the title above the subtitle; a null text is skipped, so nothing is drawn when both are
 * null.
 */
@Composable
private fun IncitementTexts(title: String?, subtitle: String?) {
    title?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
    subtitle?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
}
