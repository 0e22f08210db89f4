/*
 * Clickable text span that opens its url through the fragment's settingsSchemeService, tagged with
 * the fragment's analyticsSource, and draws as a coloured link without underline.
 */
package unnamed

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evdarix.courrierinternationallemag.R

class LinkSpan(
    private val fragment: AuthenticationFragment,
    private val url: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.settingsSchemeService.openUri(
            fragment.requireActivity(),
            fragment.analyticsSource,
            Uri.parse(url)
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link styling first; the two lines below then override its
        // colour and underline.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.settings_borderless_button_text_color)
        ds.isUnderlineText = false
    }
}
