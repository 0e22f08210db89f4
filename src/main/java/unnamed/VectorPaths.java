/*
 * Path-building helpers, plus a text inclusion strategy that delegates to the companion's a.
 * addRelativeRect draws two relative edges, then two absolute edges, and closes the shape.
 * addAbsoluteRect draws to x, then to y, and closes.
 */
package unnamed;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.text.TextInclusionStrategy;

public final class VectorPaths implements TextInclusionStrategy {
   public static void addRelativeRect(PathBuilder builder, float dy, float dx, float y, float x) {
      builder.verticalLineToRelative(dy);
      builder.horizontalLineToRelative(dx);
      builder.verticalLineTo(y);
      builder.horizontalLineTo(x);
      builder.close();
   }

   /**
    * The moveTo after close starts a new subpath at the given point, so successive calls chain
    * from one shape into the next.
    */
   public static void addAbsoluteRect(PathBuilder builder, float x, float y, float nextX, float nextY) {
      builder.horizontalLineTo(x);
      builder.verticalLineTo(y);
      builder.close();
      builder.moveTo(nextX, nextY);
   }

   @Override
   public boolean isIncluded(Rect rect, Rect other) {
      return androidx.compose.ui.text.TextInclusionStrategy.Companion.a(rect, other);
   }
}
