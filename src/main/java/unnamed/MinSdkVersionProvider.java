/*
 * Reports the app's minimum SDK level as a string through extract. It also carries static helpers
 * for unsigned multiplication and for adding straight segments to a Compose PathBuilder. The path
 * helpers modify the builder passed in, and the two that close the path return its node list
 * afterwards.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

import kotlin.ULong;

public final class MinSdkVersionProvider implements LibraryVersions.VersionExtractor {
   public static long multiplyUnsigned(long value, long factor) {
      // Signed long multiplication wraps modulo 2^64, which yields the same bits as unsigned
      // multiplication.
      return ULong.constructor_impl(ULong.constructor_impl(value) * factor);
   }

   public static List lineAndClose(PathBuilder builder, float dx) {
      builder.horizontalLineToRelative(dx);
      builder.close();
      return builder.getNodes();
   }

   public static List stepLineAndClose(PathBuilder builder, float dx, float dy, float x, float y) {
      builder.horizontalLineToRelative(dx);
      builder.verticalLineToRelative(dy);
      builder.lineTo(x, y);
      builder.close();
      return builder.getNodes();
   }

   /**
    * Unlike the other path helpers, this one leaves the path open, so further segments can follow.
    */
   public static void relativeLineStep(PathBuilder builder, float dx, float dy, float stepY, float stepX) {
      builder.lineToRelative(dx, dy);
      builder.verticalLineToRelative(stepY);
      builder.horizontalLineToRelative(stepX);
   }

   @Override
   public String extract(Context context) {
      ApplicationInfo applicationInfo = context.getApplicationInfo();
      // Returns an empty string, not null, when there is no ApplicationInfo.
      return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
   }
}
