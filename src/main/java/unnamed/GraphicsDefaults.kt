/*
 * Module-internal Paint with anti-aliasing and bitmap filtering enabled, created once and shared.
 */
package unnamed

import android.graphics.Paint

internal object GraphicsDefaults {
    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
}
