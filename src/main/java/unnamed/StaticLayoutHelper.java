/*
 * Static wrapper that sets on a StaticLayout.Builder whether line spacing respects fallback fonts'
 * ascent and descent.
 */
package unnamed;

import android.text.StaticLayout;

public final class StaticLayoutHelper {

    public static void setUseLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }
}
