/*
 * Returns a typeface derived from the given one at weight 100, non-italic.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceHelper {
    public static Typeface createThinTypeface(Typeface typeface) {
        return Typeface.create(typeface, 100, false);
    }
}
