/*
 * A text view that paints a filled bar across its bottom edge, using a color and height read from
 * styled attributes, and adds the bar's height to any bottom padding it is given so the text stays
 * clear of it.
 */
package fr.torralio.foundation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ThemeAttrs

class UnderlinedTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val paint = Paint()
    private val underlineHeight: Int
    init {
        val styleAttrs = context.obtainStyledAttributes(attrs, ThemeAttrs.styleableIds)
        // Index 1 holds the underline height, index 0 its color
        underlineHeight = styleAttrs.getDimensionPixelSize(1, 0)
        paint.color = styleAttrs.getColor(0, 0)
        styleAttrs.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bar is drawn after super.onDraw, so it lies on top of the text; with a height of 40
        // and underlineHeight of 4, it fills rows 36 to 40 across the full width.
        canvas.drawRect(0f, ((height - underlineHeight)).toFloat(), width.toFloat(), height.toFloat(), paint)
    }

    // Keeps room below the text for the underline
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom + underlineHeight)
    }
}
