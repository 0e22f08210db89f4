/*
 * Applies a text appearance style resource to a TextView in one call.
 */
package unnamed

import android.widget.TextView

fun TextView.applyTextAppearance(
    style: Int
) {
    setTextAppearance(style)
}
