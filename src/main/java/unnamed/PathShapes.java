/*
 * Static helpers that append fixed sequences of absolute and relative line commands to a Compose
 * PathBuilder. Three of them close the subpath, and two return the builder's node list. The class
 * also serves as an extractor constructor supplier that delegates to DefaultExtractorsFactory.b.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.DefaultExtractorsFactory;

import java.lang.reflect.Constructor;
import java.util.List;

public final class PathShapes implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {
    /**
     * Draws a relative line, then an absolute horizontal line to x, then closes; for example, from
     * (0,0) with dx=2, dy=3, x=0 the path goes to (2,3), then (0,3), then back to the subpath
     * start.
     */
    public static List buildHorizontalClosed(PathBuilder pathBuilder, float dx, float dy, float x) {
        pathBuilder.lineToRelative(dx, dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.close();
        // The returned list is the builder's full node list, so it includes commands added before
        // this call.
        return pathBuilder.getNodes();
    }

    public static List buildVerticalClosed(PathBuilder pathBuilder, float dy1, float dx, float dy2, float y) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx, dy2);
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void drawVerticalHorizontalClosed(PathBuilder pathBuilder, float y1, float x, float y2) {
        pathBuilder.verticalLineTo(y1);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineTo(y2);
        pathBuilder.close();
    }

    /**
     * Leaves the subpath open so callers can keep appending to it.
     */
    public static void drawVerticalRelative(PathBuilder pathBuilder, float dy1, float dx1, float dy2, float dx2) {
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx1, dy2);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    public static void drawHorizontalRelative(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx1);
        pathBuilder.verticalLineToRelative(dy1);
        pathBuilder.lineToRelative(dx2, dy2);
    }

    @Override // androidx.media3.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.b();
    }
}
