package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;

import java.util.List;

/**
 * Helpers for Compose vector paths and string building, plus a media cache-key factory that
 * delegates to a static CacheKeyFactory method. The path helpers add segments to the caller's
 * PathBuilder and close the current subpath.
 */
public final class PathBuilderUtils implements CacheKeyFactory {
    /**
     * Appends the list's string form and then the char; for example, sb "x", list [1, 2] and ','
     * give "x[1, 2],".
     */
    public static String appendAndJoin(StringBuilder sb, List list, char c) {
        sb.append((Object) list);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Mixes relative horizontal moves with absolute vertical targets. From (0,0), the values 10,
     * 5, -10 and 0 visit (10,0), (10,5), (0,5) and (0,0), then close. The returned list holds
     * every node in the builder, not only the ones added here.
     */
    public static List buildClosedPath(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        pathBuilder.horizontalLineToRelative(f);
        pathBuilder.verticalLineTo(f2);
        pathBuilder.horizontalLineToRelative(f3);
        pathBuilder.verticalLineTo(f4);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void lineAndClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        // Both moves are relative to the current point, and close then returns to the subpath's
        // start.
        pathBuilder.lineToRelative(f, f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.close();
    }

    public static void verticalThenLineClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        // Same as lineAndClose but with the steps swapped: the vertical move comes first, then the
        // diagonal.
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.lineToRelative(f2, f3);
        pathBuilder.close();
    }

    @Override
    public String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.a(dataSpec);
    }
}
