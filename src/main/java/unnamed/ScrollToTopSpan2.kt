/*
 * Makes a clickable text span that smoothly scrolls the fragment's scroll view back to the top
 * when tapped, drawn in the settings borderless-button colour with no underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evdarix.courrierinternationallemag.R

class ScrollToTopSpan2(
    val fragment: AuthenticationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        fragment.scrollView.smoothScrollTo(0, 0)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Applies the base styling first, so the colour and underline set below override it.
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(
            fragment.requireContext(),
            R.color.settings_borderless_button_text_color
        )
        ds.isUnderlineText = false
    }
}
