/*
 * Builds a weighted variant of a Typeface; this three-argument create needs API 28 or later.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceUtils2 {
    // Weight 600 (semi-bold), not italic.
    public static Typeface semiBold(Typeface typeface) {
        return Typeface.create(typeface, 600, false);
    }
}
