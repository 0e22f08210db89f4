/*
 * A FrameLayout that inflates its own layout into itself, then reads two styled attributes to set
 * the label and optional start icon of the inner TextView.
 */
package fr.torralio.settings.features.authentication

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.evdarix.courrierinternationallemag.R
import unnamed.AttrIds

@StabilityInferred(parameters = 1)
class SignInWithButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0, 0) {

  init {
    LayoutInflater.from(context)
        .inflate(R.layout.view_sign_in_button_with_button, this, true)
    val attributes = context.obtainStyledAttributes(attrs, AttrIds.attrs, 0, 0)

    // index 1: button type, index 0: start drawable
    val buttonType = attributes.getInt(1, 0)
    val drawableResId =
        attributes.getResourceId(0, -1)

    // The TypedArray is recycled only after both values are copied out, since it must not be read
    // afterwards.
    attributes.recycle()

    val buttonTextView = findViewById<TextView>(R.id.textView)

    // A missing button-type attribute reads as 0, so it shows the Apple label; values other than 0
    // or 1 leave the text empty.
    buttonTextView.text = when(buttonType) {
      0 -> "Se connecter avec Apple"
      1 -> "Se connecter avec Google"
      else -> ""
    }

    // -1 is the fallback used when no drawable is set, so no icon is applied then.
    if (drawableResId != -1) {
      buttonTextView.setCompoundDrawablesWithIntrinsicBounds(drawableResId, 0, 0, 0)
    }
  }
}
