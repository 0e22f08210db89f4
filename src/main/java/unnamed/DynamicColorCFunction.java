/*
 * Casts its argument to DynamicScheme and returns what MaterialDynamicColors.c0 gives for it;
 * other arguments throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorCFunction implements Function {
    @Override
    public final Object apply(Object value) {
        return MaterialDynamicColors.c0((DynamicScheme) value);
    }
}
