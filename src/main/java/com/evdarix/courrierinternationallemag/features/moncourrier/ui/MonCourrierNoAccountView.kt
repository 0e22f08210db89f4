/*
 * A FrameLayout that inflates the no-account layout and prepares its title, login text and
 * create-account button once, at construction. Each text is loaded from a string resource, and one
 * part of it is styled: a semibold font on the title, an underline on the login text. That part is
 * found by searching the full string for a second resource. Clicks on the login text and the
 * button go to an optional listener, and a caller may hide the button.
 */
package com.evdarix.courrierinternationallemag.features.moncourrier.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.evdarix.courrierinternationallemag.R

import unnamed.TypefaceSpan as CustomTypefaceSpan

@StabilityInferred(parameters = 0)
class MonCourrierNoAccountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val connectWallContainer: NestedScrollView
    private val noAccountTitle: TextView
    private val loginTv: TextView
    private val createAccountButton: TextView

    /**
     * Read at click time, so it can be set or replaced after construction; while it is null,
     * clicks do nothing.
     */
    var listener: Listener? = null

    init {
        // The views must be inflated into this layout before any findViewById call below, which
        // would otherwise fail because the ids do not exist yet.
        View.inflate(context, R.layout.view_mon_courrier_no_account, this)
        connectWallContainer = findViewById(R.id.connect_wall_container)

        noAccountTitle = findViewById(R.id.no_account_title_tv)
        createAccountButton = findViewById(R.id.create_account_btn)
        loginTv = findViewById(R.id.login_tv)

        val titleMessage = context.getString(R.string.no_account_title_text)
        val spannableTitle = SpannableString(titleMessage)
        val boldText = context.getString(R.string.no_account_title_bold_text)
        // indexOf gives the first match, or -1 when the bold resource is not an exact substring of
        // the title, for example when the two strings are translated differently.
        val boldMessage = spannableTitle.indexOf(boldText)

        if (boldMessage != -1) {
            // The span covers the range from the match start to the match start plus the length of
            // the bold text, so a match at 4 of length 6 styles characters 4 to 9.
            spannableTitle.setSpan(
                CustomTypefaceSpan(context, ResourcesCompat.getFont(context, R.font.fira_sans_semibold)!!),
                boldMessage,
                boldMessage + boldText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        noAccountTitle.text = spannableTitle

        val loginMessage = context.getString(R.string.already_have_an_account_text)
        val spannableLogin = SpannableString(loginMessage)
        val underlineText = context.getString(R.string.already_have_an_account_uderline_text)
        // Same lookup as for the title: a missing substring leaves the login text without an
        // underline instead of failing.
        val underlineMessage = spannableLogin.indexOf(underlineText)


        if (underlineMessage != -1) {
            spannableLogin.setSpan(
                UnderlineSpan(),
                underlineMessage,
                underlineMessage + underlineText.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        loginTv.text = spannableLogin

        // Only the login text is clickable here, so tapping any part of it counts as a login
        // click, not just the underlined part.
        loginTv.setOnClickListener {
            listener?.onLoginClick()
        }

        createAccountButton.setOnClickListener {
            listener?.onCreateAccountClick()
        }
    }

    /**
     * The androidx isVisible setter uses GONE for false, so a hidden button also frees its space
     * in the layout.
     */
    fun setCreateAccountBtnVisibility(isVisible: Boolean) {
        createAccountButton.isVisible = isVisible
    }

    /**
     * Implemented by the host to react to the two actions; each method is called once per click on
     * the matching view.
     */
    interface Listener {
        fun onLoginClick()
        fun onCreateAccountClick()
    }

}
