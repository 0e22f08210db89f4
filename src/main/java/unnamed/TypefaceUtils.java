/*
 * Derives a non-italic variant of the given typeface at weight 200.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceUtils {
  public static Typeface toLightWeight(Typeface typeface) {
    return Typeface.create(typeface, 200, false);
  }
}
