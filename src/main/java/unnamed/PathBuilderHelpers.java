/*
 * Static shortcuts that append common segment runs to a Compose PathBuilder, plus a four-string
 * append and an apply that passes its Extractor argument to BundledExtractorsAdapter.a.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.media3.exoplayer.source.BundledExtractorsAdapter;
import androidx.media3.extractor.Extractor;

import java.util.List;

public final class PathBuilderHelpers implements bN {
    public static List addLineAndClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.lineTo(f, f2);
        // f3 is an absolute y, so the vertical segment ends at height f3 whatever f2 was.
        pathBuilder.verticalLineTo(f3);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void addHorizontalAndClose(PathBuilder pathBuilder, float f, float f2, float f3) {
        pathBuilder.horizontalLineTo(f);
        pathBuilder.lineTo(f2, f3);
        pathBuilder.close();
    }

    public static void addRelativeRect(PathBuilder pathBuilder, float f, float f2, float f3, float f4) {
        // All four offsets are relative: for example 10, 5, -10, -5 trace a rectangle 5 wide and
        // 10 tall back to the start point.
        pathBuilder.verticalLineToRelative(f);
        pathBuilder.horizontalLineToRelative(f2);
        pathBuilder.verticalLineToRelative(f3);
        pathBuilder.horizontalLineToRelative(f4);
        pathBuilder.close();
    }

    public static void appendAll(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    @Override
    public Object apply(Object obj) {
        return BundledExtractorsAdapter.a((Extractor) obj);
    }
}
