/*
 * Span that applies a given typeface with subpixel positioning for both measuring and drawing.
 * When drawing, it also sets a baseline shift and an optional text size.
 */
package unnamed

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.util.TypedValue

class TypefaceSpan(context: Context, val typeface: Typeface) : MetricAffectingSpan() {
    /**
     * Converts 0 dp to pixels, which is 0 at any density.
     */
    private val baselineShift: Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0f, context.resources.displayMetrics).toInt()
    /**
     * -1 means no override, so updateDrawState keeps the paint's own size.
     */
    private val textSize: Int = -1

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        textPaint.flags = textPaint.flags or Paint.SUBPIXEL_TEXT_FLAG
    }

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.typeface = typeface
        textPaint.flags = textPaint.flags or Paint.SUBPIXEL_TEXT_FLAG

        val textSize = textSize
        if (textSize != -1) {
            textPaint.textSize = textSize.toFloat()
        }

        textPaint.baselineShift = baselineShift
    }
}
