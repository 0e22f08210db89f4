/*
 * Inflates a fixed layout into this FrameLayout, then reads two XML attributes to set the text
 * view's label to the Apple or Google sign-in phrase and, optionally, a leading icon. All of this
 * runs once, in the constructor.
 */
package fr.torralio.settings.authentication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.evdarix.courrierinternationallemag.R
import unnamed.SignInWithButtonStyleable

class SignInWithButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0, 0) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sign_in_button_with_button, this, true)

        val styledAttributes = context.obtainStyledAttributes(attrs, SignInWithButtonStyleable.styleable, 0, 0)
        // Index 1: provider (0 = Apple, 1 = Google), index 0: icon resource
        val buttonIndex = styledAttributes.getInt(1, 0)
        // When the attribute is absent, getResourceId returns the -1 default. That is turned into
        // null so that no drawable gets set.
        val iconResId: Int? = styledAttributes.getResourceId(0, -1).takeIf { it != -1 }
        // Recycled right after both values are read, so the typed array must not be touched past
        // this point.
        styledAttributes.recycle()

        val textView = findViewById<TextView>(R.id.textView)
        val buttonLabel =
            when (buttonIndex) {
                0 -> "Se connecter avec Apple"
                1 -> "Se connecter avec Google"
                else -> ""
            }
        textView.text = buttonLabel

        iconResId?.run {
            textView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0)
        }
    }
}
