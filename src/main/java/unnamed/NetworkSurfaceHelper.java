package unnamed;

import android.net.http.UrlRequest;
import android.view.SurfaceView;

public final class NetworkSurfaceHelper {

    public static void addUserAgent(final UrlRequest.Builder builder, final String value) {
        builder.addHeader("User-Agent", value);
    }

    public static void enableSurfaceLifecycle(final SurfaceView view) {
        // 2 keeps the surface alive while the view is attached, not only while it is visible.
        view.setSurfaceLifecycle(2);
    }

}
