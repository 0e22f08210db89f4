/*
 * Clickable span that scrolls the fragment's main scroll view to its mention description, drawn in
 * a settings colour.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.evdarix.courrierinternationallemag.R

class MentionLinkSpan(val fragment: GoogleSignInFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        with(fragment) { mainScrollView.scrollToView(mentionDescription) }
    }

    override fun updateDrawState(ds: TextPaint) {
        // Colour and underline are set after the superclass call so they override its default link
        // styling.
        super.updateDrawState(ds)
        ds.setColor(ContextCompat.getColor(fragment.requireContext(), R.color.settings_borderless_button_text_color))
        ds.isUnderlineText = false
    }
}
