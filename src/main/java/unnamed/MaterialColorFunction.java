/*
 * Function mapping a Material DynamicScheme to MaterialDynamicColors.M0 for that scheme. Any other
 * input fails the cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    @Override
    public final Object apply(final Object value) {
        return MaterialDynamicColors.M0((DynamicScheme) value);
    }
}
