package unnamed;

import android.graphics.Typeface;

public final class TypefaceUtils3 {
    /**
     * Derives a face from the given family with weight 300 and no italic.
     */
    public static Typeface toLight(Typeface typeface) {
        return Typeface.create(typeface, 300, false);
    }
}
