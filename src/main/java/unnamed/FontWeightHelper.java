/*
 * toBold returns a non-italic variant of the given typeface at weight 900.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontWeightHelper {
    
    public static Typeface toBold(Typeface typeface) {
        return Typeface.create(typeface, BLACK_WEIGHT, false);
    }
    
    private static final int BLACK_WEIGHT = 900;
}
