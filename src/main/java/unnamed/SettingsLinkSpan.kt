/*
 * Styles and handles a clickable text link inside the Google sign-in fragment: a click opens the
 * stored URL through the fragment's settings scheme service, tagged with the sign-up finalization
 * source.
 */
package unnamed

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evdarix.courrierinternationallemag.R
import fr.torralio.settings.features.analytics.GoogleSignUpFinalizationSource

class SettingsLinkSpan(private val fragment: GoogleSignInFragment,
                       private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Open the link through the settings scheme service
        fragment.settingsSchemeService.openUri(fragment.requireActivity(),
                                               GoogleSignUpFinalizationSource,
                                               Uri.parse(url))
    }

    /**
     * Draws the link in the borderless button text color without an underline; requireContext
     * throws if the fragment is detached.
     */
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(fragment.requireContext(),
                                          R.color.settings_borderless_button_text_color)
        ds.isUnderlineText = false
    }
}
