/*
 * Clickable span for a sign-in fragment: a tap scrolls its main scroll view to the mention
 * description, and the text is drawn in a settings color without underline.
 */
package unnamed

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.evdarix.courrierinternationallemag.R

class MentionClickableSpan(private val owner: GoogleSignInFragment) : ClickableSpan() {

    override fun onClick(widget: View) {
        with(owner) { mainScrollView.scrollToView(mentionDescription) }
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link styling first, so the two lines below override
        // it.
        super.updateDrawState(ds)
        ds.color =
            ContextCompat.getColor(owner.requireContext(), R.color.settings_borderless_button_text_color)
        ds.isUnderlineText = false
    }
}
