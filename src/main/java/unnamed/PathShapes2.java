/*
 * Groups static helpers that append fixed command sequences to a vector PathBuilder, a helper that
 * creates a region and records it in a list, and a constructor supplier for the extractor
 * factory's extension loader. The path helpers only append commands, so the shape each one draws
 * depends on where the previous command left the current point.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.amazonaws.regions.Region;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public final class PathShapes2 implements DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier {

    public static Region createRegion(String regionName, String endpoint, ArrayList regions) {
        // The region is added to the caller's list before it is returned, so that list must be
        // mutable.
        Region region = new Region(regionName, endpoint);
        regions.add(region);
        return region;
    }

    /**
     * Opens a subpath and draws two sides without closing it: start (0,0) with dx 10 and dy 5
     * leaves the pen at (10,5).
     */
    public static void startRectangle(PathBuilder builder, float startX, float startY, float dx, float dy) {
        builder.moveTo(startX, startY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
    }

    public static void closeRectangle(PathBuilder builder, float endX, float endY, float dx, float dy) {
        builder.lineTo(endX, endY);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        // close draws back to the start of the current subpath, completing the shape begun by
        // startRectangle.
        builder.close();
    }

    public static void drawStepShape(PathBuilder builder, float dx1, float dx2, float endX, float startY) {
        builder.horizontalLineToRelative(dx1);
        builder.lineToRelative(dx2, endX);
        // horizontalLineTo takes an absolute x, unlike the relative calls before it, so startY is
        // used here as an x coordinate.
        builder.horizontalLineTo(startY);
    }

    public static void drawBracket(PathBuilder builder, float dx, float y, float x2, float y2) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.lineTo(x2, y2);
        builder.close();
    }

    public static void drawVerticalStep(PathBuilder builder, float y1, float x, float y2, float x3) {
        builder.verticalLineToRelative(y1);
        builder.lineTo(x, y2);
        builder.verticalLineToRelative(x3);
    }

    @Override
    public Constructor getConstructor() {
        return DefaultExtractorsFactory.c();
    }
}
