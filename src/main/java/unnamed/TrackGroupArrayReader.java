/*
 * Mapper whose apply rebuilds a TrackGroupArray from a Bundle through TrackGroupArray.fromBundle.
 * The static hashing, color-formatting and path helpers beside it share no state with it or with
 * each other.
 */
package unnamed;

import android.os.Bundle;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.exoplayer.source.TrackGroupArray;

public final class TrackGroupArrayReader implements Mapper {
   public static int accumulateHash(int seed, int multiplier, String value) {
      // Adds the string's hash to seed and then multiplies, wrapping on int overflow; for example,
      // seed 1 and multiplier 31 give (hash + 1) * 31. A null value throws.
      return (value.hashCode() + seed) * multiplier;
   }

   public static void appendColor(long color, String suffix, StringBuilder builder) {
      // Appends the text form of the packed color from Color.toString_impl, then the suffix.
      builder.append(Color.toString_impl(color));
      builder.append(suffix);
   }

   public static void stepAndClose(PathBuilder builder, float dx, float dy, float x) {
      builder.horizontalLineToRelative(dx);
      builder.verticalLineToRelative(dy);
      builder.horizontalLineTo(x);
      builder.close();
   }

   public static void closeAndStartStep(PathBuilder builder, float x, float y, float dy, float dx) {
      // Closes the current contour before moving, so the step that follows begins a new one.
      builder.close();
      builder.moveTo(x, y);
      builder.verticalLineToRelative(dy);
      builder.horizontalLineToRelative(dx);
   }

   @Override
   public Object apply(Object bundle) {
      return TrackGroupArray.fromBundle((Bundle) bundle);
   }
}
