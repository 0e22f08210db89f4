/*
 * Two static shortcuts: one starts a new custom audience builder, and the other reports a
 * completed upload read with finalChunk false.
 */
package unnamed;

import android.adservices.customaudience.CustomAudience;
import android.net.http.UploadDataSink;

public final class CustomAudienceHelper {

    public static CustomAudience.Builder newBuilder() {
        return new CustomAudience.Builder();
    }

    public static void finishRead(UploadDataSink sink) {
        sink.onReadSucceeded(false);
    }
}
