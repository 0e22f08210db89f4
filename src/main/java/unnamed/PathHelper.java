/*
 * Static PathBuilder sequences for vector paths, plus a com.batch.android.j1.c callback that
 * forwards its value to Batch.f. Two helpers close a subpath and then call moveTo, so later
 * commands start a separate subpath.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.batch.android.Batch;

import java.util.List;

public final class PathHelper implements com.batch.android.j1.c {
    /**
     * Two relative segments followed by close draw a triangle from the current point; the
     * builder's node list is returned.
     */
    public static List closedRelativePath(PathBuilder pathBuilder, float dx1, float dy1, float dx2, float dy2) {
        pathBuilder.lineToRelative(dx1, dy1);
        pathBuilder.lineToRelative(dx2, dy2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void linePathClosed(PathBuilder pathBuilder, float x, float y, float endY) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineTo(endY);
        pathBuilder.close();
    }

    public static void verticalClosePathMove(PathBuilder pathBuilder, float y, float startX, float startY, float dx) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
        // Draws the first edge of the new subpath, relative to its start point.
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void verticalClosePathStart(PathBuilder pathBuilder, float y, float startX, float startY) {
        pathBuilder.verticalLineTo(y);
        pathBuilder.close();
        pathBuilder.moveTo(startX, startY);
    }

    @Override // com.batch.android.j1.c
    public void a(com.batch.android.j1.b value) {
        Batch.f(value);
    }
}
