/*
 * Static wrappers for single platform calls: creating a WebView TracingConfig builder, switching
 * an ImageDecoder to the software allocator, and marking a View as an accessibility heading.
 */
package unnamed;

import android.graphics.ImageDecoder;
import android.view.View;
import android.webkit.TracingConfig;

public final class GraphicsHelper {
    public static TracingConfig.Builder newTracingConfigBuilder() {
        return new TracingConfig.Builder();
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void markAccessibilityHeading(View view) {
        view.setAccessibilityHeading(true);
    }
}
