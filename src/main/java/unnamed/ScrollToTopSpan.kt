/*
 * Clickable text span that smooth-scrolls the fragment's main scroll view back to the top. It
 * keeps the default span drawing but replaces the colour with the settings button colour and
 * removes the underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evdarix.courrierinternationallemag.R

class ScrollToTopSpan(private val fragment: GoogleSignInFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        fragment.mainScrollView.smoothScrollTo(0, 0)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        val textColor = ContextCompat.getColor(
            fragment.requireContext(),
            R.color.settings_borderless_button_text_color,
        )
        ds.color = textColor
        ds.isUnderlineText = false
    }
}
