/*
 * The span keeps the fragment and reads its views only when clicked.
 */
package unnamed

import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** "mentions légales" in the sign-up conditions: scrolls down to the legal mentions. */
class LegalMentionsSpan(private val fragment: AuthenticationFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // getTop is measured from the parent, so this lands on mentionText only while it sits
        // directly in the scrolled content.
        fragment.scrollView.smoothScrollTo(0, fragment.mentionText.top)
    }
}
