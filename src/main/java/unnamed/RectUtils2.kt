/*
 * Point-in-rectangle test that rejects empty rects and counts every edge, right and bottom
 * included, as inside.
 */
package unnamed

import android.graphics.Rect

internal class RectUtils2 {
    companion object {
        /**
         * For Rect(0, 0, 10, 10), the point (10, 10) returns true.
         */
        fun contains(rect: Rect, x: Int, y: Int): Boolean {
            return rect.left < rect.right && rect.top < rect.bottom // check for empty first
                && x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom
        }
    }
}
