/*
 * Supplies a version string through com.batch.android.h.b.c and offers two static helpers, one
 * that builds a two-segment path and one that passes a message on to zzea.zzf.
 */
package unnamed;

import androidx.compose.ui.graphics.vector.PathBuilder;

import com.google.android.gms.internal.ads.zzea;

public final class BatchVersionSupplier implements com.batch.android.h.a.a_2 {

    @Override
    public String get() {
        return com.batch.android.h.b.c();
    }

    public static PathBuilder createPath(float startX, float startY, float endX, float endY, float dy) {

        PathBuilder builder = new PathBuilder();
        builder.moveTo(startX, startY);

        builder.lineTo(endX, endY);
        // dy is relative to the end of the line, so with end (10,0) and dy 5 the path finishes at
        // (10,5).
        builder.verticalLineToRelative(dy);

        return builder;
    }


    public static void reportMessage(String BuildConfig, String TAG, String data) {
        // String.valueOf turns a null BuildConfig into the text null, which is appended to TAG.
        zzea.zzf(data, TAG.concat(String.valueOf(BuildConfig)));
    }
}
